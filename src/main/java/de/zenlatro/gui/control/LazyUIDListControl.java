/*
 * A Swing list control whose model holds only uid keys. The renderer turns each uid into its
 * object through the abstract Get each time the row is painted. Rows whose uid no longer resolves
 * are removed later on the event queue. Two sentinel uids take part: the divider draws as a blank
 * spacer that selection skips, and the calc uid is the prototype cell used to size rows.
 * SetResultList calls Preload before the model is replaced, then keeps the selection and emits the
 * data-changed signal.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.util.signal.Signal;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;

/**
 * List whose model holds only ZenlatroUIDs. Each uid is turned into its object through Get while
 * its row is rendered, so only the uids need to be kept in the list.
 */
public abstract class LazyUIDListControl<T> extends ListControl<ZenlatroUID>
{
	/**
	 * Sentinel row: the renderer draws it as an empty spacer, and valueChanged moves any selection
	 * off it.
	 */
	public static final ZenlatroUID TYP_DIVIDER_UID = new ZenlatroUID(-1234L, -1234L);
	/**
	 * Prototype cell value: it is rendered with the prototype text and icon, so rows are sized
	 * without resolving a real object.
	 */
	public static final ZenlatroUID TYP_CALC_UID = new ZenlatroUID(-1235L, -1235L);
	public static final String SlotOnQueryEnd = "OnQueryEnd()";	
	private static final int MAX_PREFETCH = 50;

	public static ZenlatroUID GetDivider()
	{
		return TYP_DIVIDER_UID;
	}
	
	/**
	 * Called by the renderer on every repaint of a row; returning null marks the uid as invalid
	 * and gets the row removed.
	 */
	abstract T Get(ZenlatroUID uid);
	abstract List<T> Get(List<ZenlatroUID> uid_list);
	
	abstract ZenlatroUID Get(T object);
	abstract String GetRenderText(T object);
	abstract Icon GetRenderIcon(T object);
	
	
	
	class InfoRenderer extends DefaultListCellRenderer
	{		
		@Override
		public Component getListCellRendererComponent(final JList list, Object value, 
				final int index, boolean isSelected, boolean cellHasFocus)
		{
			JLabel render_label = (JLabel)super.getListCellRendererComponent(list, 
					value, index, isSelected, cellHasFocus);
			ZenlatroUID uid = (ZenlatroUID)value;
			// The divider returns its own blank label before the border step, so it gets no border
			// and only a preferred height.
			if (TYP_DIVIDER_UID.equals(uid))
			{
				JLabel separator = new JLabel();
				separator.setPreferredSize(new Dimension(render_label.getWidth(), SwingSizeHelper.PI_22));
				return separator;
			}
			else if (TYP_CALC_UID.equals(uid))
			{
				render_label.setText(GetPrototypText());
				render_label.setIcon(GetPrototypIcon());
				render_label.setVerticalAlignment(SwingConstants.TOP);
				render_label.setVerticalTextPosition(SwingConstants.TOP);		
				render_label.setIconTextGap(SwingSizeHelper.PI_9);	
			}
			else
			{
				// This lookup runs during painting, which is why SetResultList calls Preload
				// before the rows appear.
				T object = Get (uid);	
				
				// On null the removal is posted with invokeLater, so the model is not changed
				// while the list is still painting.
				if (object != null)
				{	
					render_label.setText(GetRenderText(object));
					render_label.setIcon(GetRenderIcon(object));
					render_label.setVerticalAlignment(SwingConstants.TOP);
					render_label.setVerticalTextPosition(SwingConstants.TOP);		
					render_label.setIconTextGap(SwingSizeHelper.PI_9);
				}
				else
				{
					// Entfernung des invaliden Werts
					EventQueue.invokeLater(()->RemoveObject(uid));
				}
			}			
			// Applied to calc rows and resolved rows, and also to rows whose uid failed to resolve
			// and are still waiting for removal.
			render_label.setBorder(new EmptyBorder(
					SwingSizeHelper.PI_4, SwingSizeHelper.PI_6,
					SwingSizeHelper.PI_6, SwingSizeHelper.PI_6));
						
			return render_label;
		}
	}	
	/**
	 * Model index of the last selected row that was not a divider; it gives the direction in which
	 * a divider selection is skipped.
	 */
	int m_last_index = 0;
	Signal m_data_changed_signal = new Signal();
	private String m_prototyp_text = "test";
	private Icon m_prototyp_icon = null;
	
	public LazyUIDListControl(JList list, String prototyp_text, Icon prototyp_icon)
	{
		super(list);
		
		// The renderer is installed before setPrototypeCellValue because JList measures the
		// prototype with the current renderer, and SetPrototyp must come first so the text and
		// icon are already set.
		SetActionRenderer();
		
		InitMessagePane();
		SetPrototyp(prototyp_text, prototyp_icon);
		list.setPrototypeCellValue(TYP_CALC_UID);
	}
	
	public void SetPrototyp(String text, Icon icon)
	{
		m_prototyp_text = text;
		m_prototyp_icon = icon;
	}
	
	public String GetPrototypText()
	{
		return m_prototyp_text;
	}
	
	public Icon GetPrototypIcon()
	{
		return m_prototyp_icon;
	}
	
	abstract void Preload(List<ZenlatroUID> uid_list);
	
	public void setVisibleRowCount (int rowcount)
	{
		m_list.setVisibleRowCount(rowcount);
	}

	// Ersetzt eine selektierte leere Zeile durch valide Zeile
	@Override
	public void valueChanged(ListSelectionEvent event)
	{
		ZenlatroUID object = m_list.getSelectedValue();
		if (object != null && TYP_DIVIDER_UID.equals(object))
		{
			// Example: last index 2, divider clicked at 3 → 2 < 3 → moves to 4; coming from 5 it
			// moves to 2. The result is clamped to 0..size-1, and if it lands on another divider
			// the new selection event repeats this step.
			int current_index = m_list.getSelectedIndex();
			if (m_last_index > current_index)
				current_index--;
			else
				current_index++;
			current_index = Math.max(current_index, 0);
			current_index = Math.min(current_index, m_list_model.size()-1);
			m_list.setSelectedIndex(current_index);
		}
		else
		{
			m_last_index = m_list_model.indexOf(object);
			super.valueChanged(event);
		}
	}
	
	public void ConnectDataChanged(Object receiver, String slot)
	{
		m_data_changed_signal.Connect(receiver, slot);
	}
	
	public void SetResultList (List<ZenlatroUID> uid_array)
	{
		Preload(uid_array);
		SwingBasic.Run(()->ResultListUebernehmen(uid_array));
	}
	
	/**
	 * The selected uid is read before the model is cleared so it can be restored afterwards.
	 */
	private void ResultListUebernehmen(List<ZenlatroUID> uid_array)
	{
		ZenlatroUID uid = GetSelectedObject();
		ClearObjectSet();
		SetObjectList(uid_array);
		// Selection bleibt, sofern gueltig
		SelectIntern(uid, true);
		
		// Emitted after the new list is in the model, so receivers see the new rows.
		m_data_changed_signal.Emit();
	}
	
	public T GetSelectedLazyObject()
	{
		ZenlatroUID uid = GetSelectedObject();
		// Returns null when nothing is selected or the uid fails IsNotNull.
		if (ZenlatroUID.IsNotNull(uid))
			return Get(uid);
		return null;
	}
	
	public List<T> GetLazyObjectList()
	{
		return Get(GetObjectList());
	}
	
	public void SetSelectedLazyObject (T object)
	{
		// Null clears the selection; otherwise the object is mapped back to its uid, which is then
		// selected.
		if (object == null)
			ClearSelection();
		else
		{
			ZenlatroUID uid = Get(object);
			SetSelectedObject (uid);
		}
	}



	
	void SetActionRenderer()
	{
		m_list.setCellRenderer(new InfoRenderer());
	}

}
