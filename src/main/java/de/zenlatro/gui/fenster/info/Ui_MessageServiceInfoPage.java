/*
 * Builds a page with a read-only HTML view and a separate toolbar holding a print button and two
 * textured buttons. The constructor lays the page out with initComponents and styles the two
 * buttons. It then hands the toolbar to the object returned by GetParent() instead of adding it to
 * the page's own BorderLayout, which holds only the HTML content panel.
 */
package de.zenlatro.gui.fenster.info;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_MessageServiceInfoPage extends SwingMyFramePage
{
	private static final long serialVersionUID = 1L;
	protected JPanel fm_ContentPane;
	protected JScrollPane fm_HtmlScrollPane;
	protected JEditorPane fm_HtmlView;
	protected JPanel fm_ToolbarPanel;
	protected ZenlatroSVGButton fm_PrintLink;
	protected JButton fm_ActualButton;
	protected JButton fm_EndeButton;



	public Ui_MessageServiceInfoPage()
	{
		// initComponents must run first, because the styling and the GetParent calls read fields
		// that are null until it assigns them.
		initComponents();
		fm_EndeButton.putClientProperty("JButton.buttonType", "textured");
		fm_ActualButton.putClientProperty("JButton.buttonType", "textured");
		// The toolbar panel is passed to the parent as a centre panel component, and null is
		// passed for the right panel; the toolbar never appears in this page's own layout.
		GetParent().AddCenterPanelComponent(fm_ToolbarPanel);
		GetParent().AddRightPanelComponent(null);
	}



	private void initComponents()
	{
		fm_ContentPane = new JPanel();
		fm_HtmlScrollPane = new JScrollPane();
		fm_HtmlView = new JEditorPane();
		fm_ToolbarPanel = new JPanel();
		fm_PrintLink = new ZenlatroSVGButton();
		fm_ActualButton = new JButton();
		fm_EndeButton = new JButton();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setName("this");
		setLayout(new BorderLayout());

		// ======== ContentPane ========
		{
			// The preferred size of 800 by 500 sets the page's preferred size. The FormLayout's
			// second row is declared but left empty, so the growing first row gives the HTML view
			// all the height.
			fm_ContentPane.setPreferredSize(new Dimension(800, 500));
			fm_ContentPane.setRequestFocusEnabled(false);
			fm_ContentPane.setName("ContentPane");
			fm_ContentPane.setLayout(new FormLayout(
				// columns
				"default:grow",
				// rows
				"fill:default:grow, default"));

			// ======== HtmlScrollPane ========
			{
				fm_HtmlScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_HtmlScrollPane.setViewportBorder(null);
				fm_HtmlScrollPane.setBorder(null);
				fm_HtmlScrollPane.setName("HtmlScrollPane");

				// ---- HtmlView ----
				fm_HtmlView.setBorder(null);
				fm_HtmlView.setContentType("text/html");
				fm_HtmlView.setEditable(false);
				fm_HtmlView.setText("\n");
				fm_HtmlView.setName("HtmlView");
				fm_HtmlScrollPane.setViewportView(fm_HtmlView);
			}
			fm_ContentPane.add(fm_HtmlScrollPane, cc.xy(1, 1));
		}
		add(fm_ContentPane, BorderLayout.CENTER);

		// ======== ToolbarPanel ========
		{
			fm_ToolbarPanel.setOpaque(false);
			fm_ToolbarPanel.setName("ToolbarPanel");
			// There are four columns: the print button centred after a 12 point margin, then an
			// empty column 1 at least 24 pixels wide that grows and pushes the two buttons right.
			// The refresh and end buttons sit 6 points apart and 12 points from the edge, and the
			// row is at least 40 points high with no gaps above or below.
			fm_ToolbarPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[center]" +
					"0" +
					"[24,grow,fill]" +
					"0" +
					"[fill]" +
					"6apt" +
					"[shrink 0,fill]" +
					"12apt",
				// rows
				"0" +
					"[40apt:n,shrink 0,center]" +
					"0"));

			// ---- PrintLink ----
			fm_PrintLink.setZenlatroStyleOnly(false);
			fm_PrintLink.setEnabledUri("tool/DruckerRegular.svg");
			fm_PrintLink.setText("Drucker");
			fm_PrintLink.setHooverUri("tool/DruckerHover.svg");
			fm_PrintLink.setPressedUri("tool/DruckerPressed.svg");
			fm_PrintLink.setWidthFactor(1.0f);
			// This uses the same font derivation as the dialog's toolbar buttons: the given family
			// name with the current style and the size minus 3, so 13 becomes 10.
			fm_PrintLink.setFont(new Font("Nunito", fm_PrintLink.getFont().getStyle(), fm_PrintLink.getFont().getSize() - 3));
			fm_PrintLink.setNoText(true);
			fm_PrintLink.setName("PrintLink");
			fm_ToolbarPanel.add(fm_PrintLink, "cell 0 0");

			// ---- ActualButton ----
			fm_ActualButton.setText("Aktualisieren");
			fm_ActualButton.setFont(fm_ActualButton.getFont().deriveFont(fm_ActualButton.getFont().getSize() - 1f));
			fm_ActualButton.setName("ActualButton");
			fm_ToolbarPanel.add(fm_ActualButton, "cell 2 0");

			// ---- EndeButton ----
			fm_EndeButton.setText("Beenden");
			fm_EndeButton.setFont(fm_EndeButton.getFont().deriveFont(fm_EndeButton.getFont().getSize() - 1f));
			fm_EndeButton.setName("EndeButton");
			fm_ToolbarPanel.add(fm_EndeButton, "cell 3 0");
		}
	}
}
