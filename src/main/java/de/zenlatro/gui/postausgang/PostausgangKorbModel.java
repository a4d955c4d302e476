/*
 * Shows the Postausgang basket entries in a JList, drawing each entry as HTML text with an icon
 * supplied by PoststueckFormatter. A marker entry, recognised by its state string, is set as the
 * list's prototype value. JList measures that entry through the same renderer to derive its cell
 * size, and the renderer draws it with the formatter's prototype text and icon.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.jpa.postausgang.PoststueckFormatter;
import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;

import persistent.KorbContentParam;

public class PostausgangKorbModel extends ListControl<KorbContentParam>
{


	public static final String KORB_CONTENT_PROTOTYP = "KORB_CONTENT_PROTOTYP";
	
	/**
	 * Placeholder entry identified only by its state string. It is never added as content and only
	 * serves as the value JList sizes cells from.
	 */
	private KorbContentParam prototyp_content = new KorbContentParam().SetState(KORB_CONTENT_PROTOTYP);
	
	 class PostausgangskorbRenderer extends DefaultListCellRenderer
	 {
	       @Override
	        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		   {
	           // The base renderer sets font and the default selection colors first. Values are
	           // cast unchecked, so the list must hold only KorbContentParam.
	           JLabel render_label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	           KorbContentParam content = (KorbContentParam)value;
	           
	           if (IsPrototyp(content) == true)
	           {
		           render_label.setText(PoststueckFormatter.GetPostKorbHtmlPrototyp());
		           render_label.setIcon(PoststueckFormatter.GetPostKorbIconPrototyp());
	           }
	           else
	           {
		           render_label.setText(PoststueckFormatter.GetPostKorbHtml(content));
		           render_label.setIcon(PoststueckFormatter.GetPostKorbIcon(content));
	           }
	           
	           render_label.setVerticalAlignment(JLabel.TOP);
	           render_label.setVerticalTextPosition(JLabel.TOP);
	           render_label.setIconTextGap(SwingSizeHelper.PI_9);
	            
	           render_label.setBorder(new EmptyBorder(SwingSizeHelper.PI_6, SwingSizeHelper.PI_6, SwingSizeHelper.PI_6, SwingSizeHelper.PI_4));
	           
	           // Selected rows get the selection color, and odd rows are striped. For example,
	           // index 3 unselected is striped, while index 2 unselected keeps the color set by
	           // the base renderer.
	           if (isSelected == true)
	           {
	        	   render_label.setBackground(SwingColorHelper.TABLE_SELECTION_COLOR);	   
	           }
	           else if (index % 2 != 0)
	           {
	        	   render_label.setBackground(SwingColorHelper.TABLE_SECONDLINE_COLOR);	  	   
	           }
	           
	           return render_label;
	       }
	       
	       private boolean IsPrototyp(KorbContentParam content)
	       {
	    	   // equals is called on the constant, so an entry with a null state counts as not the
	    	   // prototype instead of throwing.
	    	   return KORB_CONTENT_PROTOTYP.equals(content.GetState());
	       }
	        
	 }
	 

	public PostausgangKorbModel(JList list) {
		super(list);
		// The renderer and prototype are set before InitMessagePane, so cell sizing is already
		// configured when the list is first shown.
		SetPoststueckRenderer();
		InitMessagePane();
	}

	private void SetPoststueckRenderer()
	{
		m_list.setCellRenderer(new PostausgangskorbRenderer());
		
	    m_list.setPrototypeCellValue(prototyp_content);  	
	}

}
