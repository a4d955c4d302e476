/*
 * Shows sidebar entries as HTML cells with a bold title over a grey explanation, each cell sized
 * to the visible width of the list or its enclosing viewport. The inner renderer asks the control
 * for that width and for a shared item height. After SetPrototype, resize listeners keep this
 * height up to date. They recompute it from the prototype's rendered HTML height and make the list
 * drop its cached cell sizes when the width changes noticeably. Entries are looked up, selected,
 * changed and removed by their string ID, and a shared divider instance is drawn as a separator
 * line.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.helper.HtmlCalc;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/*
 * Liste mit einem Text/Erläuterungsfeld
 */
public class SideBarListControl extends ListControl<SideBarParam> {

	/**
	 * Entry whose text is measured on each resize to set the height of every cell; stays null
	 * until SetPrototype.
	 */
	private SideBarParam m_prototype = null;
	/**
	 * Installed renderer; its border insets are used in both the width and the height
	 * calculations, so it must be set before any size is asked for.
	 */
	private InfoRenderer m_renderer = null;
	
	/**
	 * Upper bound for the measured prototype text height; the border insets are added on top of
	 * this cap.
	 */
	private int m_max_item_height = SwingSizeHelper.GetScaleInt(150); 
	private JComponent m_resize_component = null;
	/**
	 * Height handed to every cell; the scaled default applies until the first resize after
	 * SetPrototype replaces it.
	 */
	private int m_resize_height = SwingSizeHelper.GetScaleInt(120);
	/**
	 * Width at which the list last forced a cell refresh; starting at 0 makes the first real
	 * resize trigger one.
	 */
	private int m_last_width = 0;
	private boolean m_boolean_test;
	
	/**
	 * Builds each cell from a JLabel with HTML text, taking width and height from the owning
	 * control rather than from the label's own layout.
	 */
	public static class InfoRenderer extends DefaultListCellRenderer {
		// Renderer für Titel und Erläuterung
		private final String HTML_TEXT= 
			  "<html><p style=\"color:black; font-weight:bold;font-size:1.1em;margin-bottom:3px;\">%s</p>"
			+ "<p style=\"color:#808080\">%s</p></html>";

		/**
		 * Placeholders are filled in order: the width for the body style, then the title, then the
		 * declaration.
		 */
		private final String HTML_TEXT_WIDTH = 
			  "<html><body style=\"width:%spt;\">"
			+ "<p style=\"color:black;font-weight:bold;font-size:1.1em;margin-bottom:3px;\">%s</p>"
			+ "<p style=\"color:#808080\">%s</p></body></html>";

		/**
		 * Back reference set by SetControl; cell rendering calls it for every SideBarParam, so the
		 * renderer only works once it is installed through SetRenderer.
		 */
		private SideBarListControl m_control = null;
		private JList m_list = null;
		
		private int m_last_width = 0;
		private int m_last_height = 0;
					
		public InfoRenderer(JList aList) {
			m_list = aList;
		}
			
		public String GetText(SideBarParam aData) {
			return String.format(this.HTML_TEXT, aData.GetTitel(), aData.GetDeclaration());
		}
		
		
		public String  GetText(SideBarParam aData, int aWidth) {
			return String.format(this.HTML_TEXT_WIDTH, aWidth, aData.GetTitel(), aData.GetDeclaration());
		}

		// Abstand Icon
		public int GetIconGap() {
			return 12;
		}
		
		/**
		 * Creates a new border on each call; its insets are subtracted from the cell width and
		 * added to the cell height elsewhere.
		 */
		public EmptyBorder GetEmptyBorder() {
			return new EmptyBorder(SwingSizeHelper.PI_12, SwingSizeHelper.PI_12, SwingSizeHelper.PI_12, SwingSizeHelper.PI_12);
		}
		
		private InfoRenderer SetControl(SideBarListControl aControl) {
			m_control = aControl;
			return this;
		}
		
		@Override
		public Component getListCellRendererComponent(JList aList, Object aValue, int aIndex, boolean aSelected, boolean aFocus) {
			// The superclass call applies the selection and focus colours first; the text and size
			// are then replaced below.
			JLabel render_label = (JLabel) super.getListCellRendererComponent(aList, aValue, aIndex, aSelected, aFocus) ;
			if (aValue instanceof SideBarParam) {
				SideBarParam side_param = (SideBarParam) aValue;				
				// Identity check against the shared divider, so the separator skips the padding
				// border applied further down.
				if (SideBarParam.IsDevider(side_param)) {
					// Trenner
					return GetSeparatorComponent(render_label);
				}				
				int current_width = m_control.GetVisibleItemWidth()  ;
				int current_height = m_control.GetVisibleItemHeight();											
				String current_text = GetText(side_param, current_width);				
				render_label.setText(current_text);
				render_label.setVerticalAlignment(SwingConstants.TOP);
				render_label.setVerticalTextPosition(SwingConstants.CENTER) ;
				// Forcing the preferred size makes all normal entries the same height, namely the
				// prototype-based height rather than each entry's own text height.
				render_label.setPreferredSize(new Dimension(current_width, current_height));
				
				
			} else
			if (aValue instanceof String) {
				// Plain strings are shown as given; values of other types keep the superclass's
				// text.
				render_label.setText((String) aValue) ;
				
			}			
			render_label.setBorder(GetEmptyBorder());
			return render_label;
		}
		
		/*
		 * Liefert den Separatorcomponente (Trenner)
		 */
		public Component GetSeparatorComponent(JLabel render_label) {
			ZenlatroSeparator separator = new ZenlatroSeparator();
			// The separator takes the label's current width and a fixed scaled height.
			separator.setPreferredSize( new Dimension(render_label.getWidth(), SwingSizeHelper.PI_32) );
			return separator;
		}
	}
	
	public SideBarListControl(JList aList) {
		super(aList);				
		// Chosen once here, so the list has to be inside its viewport already when the control is
		// created for the viewport's size to be used.
		m_resize_component = this.GetResizeComponentn();
		this.SetActionRenderer(); 

	}
	
	private void SetActionRenderer() {		
		SetRenderer( new InfoRenderer(this.m_list));
	}
	
	/**
	 * Links the renderer back to this control before installing it, because painting a cell
	 * immediately needs GetVisibleItemWidth.
	 */
	public void SetRenderer(InfoRenderer aRenderer) {
		aRenderer.SetControl(this);
		this.m_list.setCellRenderer(aRenderer);
		this.m_renderer = aRenderer;
	}
	
	/*
	 * Prototypwert definieren, zur Berechnung der Itemhöhe
	 */
	public void SetPrototype(String aTitel, String aDeclaration, Icon aIcon) {
		this.SetPrototype(new SideBarParam(aTitel, aDeclaration));
	}
	
	public void SetPrototype(SideBarParam aParam) {
		m_prototype = aParam;
		
		// A value of -1 lets the list ask the renderer for each cell's size instead of using one
		// fixed height.
		m_list.setFixedCellHeight(-1);				
		m_resize_component.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent aE) {
				
				int width = GetVisibleItemWidth();
				String prototype_text = m_renderer.GetText(m_prototype, width);
				Insets insets = m_renderer.GetEmptyBorder().getBorderInsets();
				// Example: for a measured text height of 200, a cap of 150 and insets of 12 top
				// and bottom, the new height is 150 + 12 + 12 = 174.
				m_resize_height = Math.min( HtmlCalc.CalcHeight(prototype_text, width), m_max_item_height) + insets.top + insets.bottom;
				
			}			
		});
		
		
		m_list.addComponentListener(new java.awt.event.ComponentAdapter() {
	        public void componentResized(ComponentEvent e) {
			   int width = e.getComponent().getWidth();
			   // Changes of 10 pixels or less are ignored; a move from 300 to 305 does nothing,
			   // but a move from 300 to 320 refreshes.
			   if (Math.abs(width - m_last_width) > 10) {
									
					m_last_width = width;
					// Briefly switching to a fixed height and back to -1 makes the list discard
					// its cached cell sizes, so the cells are measured again at the new width.
					m_list.setFixedCellHeight(20);
					m_list.revalidate();
																			
					m_list.setFixedCellHeight(-1);
					m_list.revalidate();
			   }
				
	        }
	    });
	}
	
	private JComponent GetResizeComponentn() {
		JComponent parent = (JComponent) this.m_list.getParent();
		// Hauptansicht
		return (parent instanceof JViewport) ? parent : this.m_list; 
	}
	
	private int GetVisibleItemWidth () {
		// Emptyborder der Liste abziehen
		Insets insets = m_renderer.GetEmptyBorder().getBorderInsets();
		// Example: a visible width of 300 with left and right insets of 12 leaves 276 for the HTML
		// body width.
		return this.m_resize_component.getVisibleRect().width - insets.left - insets.right;
	}
	
	private int GetVisibleItemHeight () {
		
		return this.m_resize_height;
	}
	

	
	public void SelectFlag(int aFlag) {
		SelectFlag(StringHelper.Int(aFlag));
	}
	
	public void SelectFlag(String aFlag) {
		SideBarParam param = GetSideParam(aFlag);
		SetSelectedObject(param);
	}
	
	public int GetSelectedFlag() {
		SideBarParam selected = this.GetCurrentSelectedItem();
		// Returns 0 when nothing is selected, which callers cannot tell apart from an entry whose
		// ID converts to 0.
		return selected != null ? selected.GetIntID() : 0;
	}
	
	public SideBarParam AddSideParam(int aFlag, String aTitel, String aDeclaration) {
		String int_flag = StringHelper.Int(aFlag);
		return AddSideParam(int_flag, aTitel, aDeclaration);		
	}
	
	public SideBarParam AddSideParam(String aFlag, String aTitel, String aDeclaration, Icon aIcon) {
		SideBarParam param = new SideBarParam(aTitel, aDeclaration, aIcon, aFlag);
		AddObject(param);
		return param;
	}
	
	public void AddSideParam(String aFlag, String aTitel, String aDeclaration, Icon aSelectIcon, Icon aUnSelectIcon) {
		SideBarParam param = new SideBarParam(aTitel, aDeclaration, aSelectIcon, aUnSelectIcon, aFlag);
		AddObject(param);
	}
	
	/**
	 * This variant keeps the default icons that SideBarParam sets in its field initialisers.
	 */
	public SideBarParam AddSideParam(String aFlag, String aTitel, String aDeclaration) {
		SideBarParam param = new SideBarParam(aTitel, aDeclaration);
		param.SetID(aFlag);
		AddObject(param);
		return param;
	}
	
	public void AddDevider() {
		AddObject(SideBarParam.GetDivider());
	}
	
	public void ChangeSideParam(int aFlag, String aTitel, String aDeclaration) {
		String int_flag = StringHelper.Int(aFlag);
		ChangeSideParam(int_flag, aTitel, aDeclaration);
	}
	
	/**
	 * Only the first entry with an equal ID is changed.
	 */
	private void ChangeSideParam(String aFlag, String aTitel, String aDeclaration) {		
		for (SideBarParam param : this.GetObjectList()) {
			if (param.GetID().equals(aFlag) == true) {
				param.ChangeText(aTitel, aDeclaration);
				break;
			}
		}
	}
		
	public void RemoveSideParam(String aFlagText) {		
		SideBarParam remove_param = GetSideParam(aFlagText);
		if (remove_param != null) {
			this.RemoveObject(remove_param);
		}
	}
	
	/**
	 * Exact string match on the ID; the first hit wins, and null is returned when nothing matches.
	 */
	private SideBarParam GetSideParam(String aFlag) {
		for (SideBarParam param : this.GetObjectList()) {
			if (param.GetID().equals(aFlag) == true) {
				return param;				
			}
		}
		return null;
	}
		
	public void RecalcLayout() {		
		this.m_list_model.Recalc();
	}
	
	
	
}
