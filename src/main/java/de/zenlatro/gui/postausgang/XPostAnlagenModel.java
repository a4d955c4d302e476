/*
 * Shows a main postal item and its attachments as a Swing list of `PostImportParam` entries. Each
 * cell is one reused `JLabel` carrying a document-type icon, formatted HTML text and a tooltip.
 * Attachments (`IsAnlage`) get a wider left inset and a narrower text width, so they appear
 * indented under the main item. The constructor installs the renderer, fixes every row's height
 * from a prototype HTML text, and registers the same inset rule as the control's left space. The
 * two setters fill the list from a `PoststueckInfo`: one shows attachments only, the other shows
 * the main item followed by its attachments.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.jpa.postausgang.PoststueckFormatter;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.swing.control.XListControl;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.renderer.RenderHelper;

import java.awt.Component;
import java.awt.Insets;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class XPostAnlagenModel extends XListControl<PostImportParam>
	{
		/**
		 * Left inset 32 against 6 for other items indents attachments by 26 pixels; `GetInsets`
		 * chooses between the two.
		 */
		private static final Insets ANLAGEN_INSETS = new Insets(6, 32, 6, 4);
		private static final Insets DEFAULT_INSETS = new Insets(6, 6, 6, 4);
		private static final int HEIGHT_GAP = SwingSizeHelper.PI_8;
		/**
		 * Sum of three scaled sizes taken off the viewport width to get the width the HTML text
		 * may use.
		 */
		private static final int WIDTH_MARGIN = SwingSizeHelper.PI_16 + SwingSizeHelper.PI_32 + SwingSizeHelper.PI_9;

		/**
		 * One label is shared by every cell, so each call must overwrite icon, text, tooltip and
		 * border for the item being drawn.
		 */
		class PostAnlagenRenderer extends DefaultListCellRenderer
			{
				private JLabel renderLabel;
				PoststueckFormatter formatter = new PoststueckFormatter(SwingFontHelper.GetLabelFont());

				public PostAnlagenRenderer()
					{
						renderLabel = new JLabel();
						renderLabel.setFont(SwingFontHelper.GetLabelFont());
						renderLabel.setVerticalAlignment(JLabel.TOP);
						renderLabel.setVerticalTextPosition(JLabel.TOP);
						renderLabel.setIconTextGap(9);
						renderLabel.setOpaque(true);
					}

				/**
				 * Values that are not a `PostImportParam` only get their `toString` text set on
				 * the shared label.
				 */
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
					{
						if (value instanceof PostImportParam)
							{
								PostImportParam anhang = (PostImportParam) value;
								renderLabel.setIcon(anhang.GetDocTypeIcon(0));
								renderLabel.setEnabled(true);
								// Width trace: for a normal item this is viewport width minus
								// `WIDTH_MARGIN`; an attachment loses `PI_26` more, which keeps
								// its text inside the deeper indent.
								int zulässige_breite = GetViewportWidth() - WIDTH_MARGIN;
								if (anhang.IsAnlage())
									{
										zulässige_breite -= SwingSizeHelper.PI_26;
									}
								String html = formatter.GetBeaAttachmentHtml(anhang, zulässige_breite);
								renderLabel.setText(html);
								// The tooltip is formatted separately with a fixed width argument,
								// independent of the viewport.
								renderLabel.setToolTipText(formatter.GetBeaAttachmentTooltipHtml(anhang, 1000));
								// The border comes from the same `GetInsets` rule that the
								// constructor registers as left space, so the text indent and the
								// control's spacing agree.
								renderLabel.setBorder(GetEmptyBorder(GetInsets(anhang)));
							}
						else
							{
								renderLabel.setText(value.toString());
							}
						// Runs for both branches, after the text is set, so the selection
						// background is applied to every cell.
						RenderHelper.EnsureRenderBackground(renderLabel, isSelected, true);

						return renderLabel;
					}
			}

		///////////////////////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////
		public XPostAnlagenModel(JList list)
			{
				super(list);
				SetFixedHeight(68);
				SetAnhangRenderer();
				InitMessagePane();
				String prototyp_html = PoststueckFormatter.GetPrototypHtml(SwingSizeHelper.GetScaleInt(300));
				// Every row gets the height of a prototype HTML text formatted at a scaled width
				// of 300, plus `HEIGHT_GAP`. The list therefore does not measure each cell, and
				// real texts longer than the prototype are cut off at that height.
				list.setFixedCellHeight(calculateHtmlCellHeight(prototyp_html) + HEIGHT_GAP);
				SetLeftSpace(item -> GetInsets(item));
			}

		private void SetAnhangRenderer()
			{
				m_list.setCellRenderer(new PostAnlagenRenderer());
			}

		private Insets GetInsets(PostImportParam item)
			{
				if (item.IsAnlage())
					return ANLAGEN_INSETS;
				else
					return DEFAULT_INSETS;
			}

		/**
		 * A null info clears the whole object set. Otherwise the selection is cleared before the
		 * list is replaced, so no stale selection points into the new content.
		 */
		public void SetPoststückNurAnhang(PoststueckInfo poststückinfo)
			{
				if (poststückinfo == null)
					{
						ClearObjectSet();
					}
				else
					{
						ClearSelection();
						SetObjectList(poststückinfo.GetPosteingangAnhangList());
					}
			}

		public void SetPoststückUndAnhang(PoststueckInfo poststückinfo)
			{
				if (poststückinfo == null)
					{
						ClearObjectSet();
					}
				else
					{
						ClearSelection();
						// The main item is always placed first, followed by the attachments in the
						// order the info returns them.
						List<PostImportParam> param_list = new LinkedList<>();
						param_list.add(poststückinfo.GetPostImportParam());
						param_list.addAll(poststückinfo.GetPosteingangAnhangList());
						SetObjectList(param_list);
					}
			}

		//////////////////////////////////////////////////////////////////////
		//////////////////////////////////////////////////////////////////////
	}
