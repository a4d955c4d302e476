/*
 * Binds a JList of PoststueckInfo items to ListControl and installs a renderer that draws each
 * item as an HTML label with a state icon, an optional colour mark and a tooltip. One renderer
 * label is reused for every cell. The HTML text width follows the list's current viewport width.
 * Row height is measured once in the constructor from a prototype HTML string and then fixed for
 * all rows.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.jpa.postausgang.PoststueckFormatter;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.swing.components.JRenderLabel;
import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.renderer.RenderHelper;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class PoststueckModel extends ListControl<PoststueckInfo>
{
	/**
	 * Extra pixels added below the measured prototype height to get the fixed row height.
	 */
	private static final int HEIGHT_GAP = SwingSizeHelper.PI_8;
	/**
	 * Sum of three scaled sizes that the renderer subtracts from the viewport width to get the
	 * width left for the HTML text.
	 */
	private static final int WIDTH_MARGIN = SwingSizeHelper.PI_16 + SwingSizeHelper.PI_32 + SwingSizeHelper.PI_9;
	
	/**
	 * Returns the same label for every cell, so each call must set again every property that
	 * differs between items.
	 */
	class PoststueckRenderer extends DefaultListCellRenderer
	{
		private JRenderLabel renderLabel;
		PoststueckFormatter formatter;
		
		private boolean is_extrapos_calculated = false;

		public PoststueckRenderer()
		{
			formatter = new PoststueckFormatter(SwingFontHelper.GetLabelFont());
			renderLabel = new JRenderLabel();
			renderLabel.setFont(SwingFontHelper.GetLabelFont());
			renderLabel.setVerticalAlignment(SwingConstants.TOP); // for multiline text type
			renderLabel.setVerticalTextPosition(SwingConstants.TOP); // for multiline text type
			renderLabel.SetExtraIconPosition(SwingSizeHelper.PI_14, SwingSizeHelper.GetScaleInt(34));
			renderLabel.setIconTextGap(9);
			renderLabel.setBorder(new EmptyBorder(6,6,6,4));
			renderLabel.setOpaque(true);
		}
		
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			if (value instanceof PoststueckInfo)
			{
				PoststueckInfo info = (PoststueckInfo)value;
				
				// Disabled items show the item icon at index 1 through setDisabledIcon, and
				// enabled ones show the icon at index 0 through setIcon.
				if (IsDisabled(info))
				{
					renderLabel.setDisabledIcon(info.GetItemIcon(1));
					renderLabel.setEnabled(false);
				}
				else
				{
					renderLabel.setIcon(info.GetItemIcon(0));
					renderLabel.setEnabled(true);
				}

				Icon mark_icon = GetFarbIcon(info.GetFarbStatus());
				renderLabel.SetExtraIcon(mark_icon);

				// The text width is recomputed on each paint, so the formatter wraps the HTML to
				// the list's current width after a resize.
				int zulässige_breite = GetViewportWidth() - WIDTH_MARGIN;

				String html = formatter.GetPoststueckHtml(info, zulässige_breite);
				renderLabel.setText(html);
				
				// The tooltip is formatted with a fixed width of 1000 rather than the viewport
				// width.
				renderLabel.setToolTipText(formatter.GetTooltipHtml(info, 1000));
			}
			else renderLabel.setText(value.toString());
			
			RenderHelper.EnsureRenderBackground(renderLabel, isSelected, true);
			
			return renderLabel;
		}
		
		Icon GetFarbIcon(int status)
		{
			// Status 0 yields no icon, so an unmarked item shows no colour mark.
			if (status == 0) return null;
			return DocumentVerwaltungCore.GetFarbIcon(status).SetPresentationSize(SwingSizeHelper.PI_16);
		}
	}

	public PoststueckModel(JList list)
	{
		super(list);
		InitMessagePane();
		SetPoststueckRenderer();
		
		// Swing sizes the prototype with the current cell renderer, so SetPoststueckRenderer must
		// run first. The setFixedCellHeight call below then replaces only the height the prototype
		// gave.
		list.setPrototypeCellValue(PoststueckInfo.GetPrototyp());
		// The prototype HTML is laid out at a scaled width of 300 and measured. Its height plus
		// HEIGHT_GAP becomes every row's height, whatever each item's own text needs.
		String prototyp_html = PoststueckFormatter.GetPrototypHtml(SwingSizeHelper.GetScaleInt(300));
		int fixedCellHeight = calculateHtmlCellHeight(prototyp_html) + HEIGHT_GAP;
		list.setFixedCellHeight(fixedCellHeight);
	}
	
	private void SetPoststueckRenderer()
	{
		m_list.setCellRenderer(new PoststueckRenderer());
	}
	
	@Override
	public void SetObjectList(List<PoststueckInfo> object_list)
	{
		super.SetObjectList(object_list);
	}	
}
