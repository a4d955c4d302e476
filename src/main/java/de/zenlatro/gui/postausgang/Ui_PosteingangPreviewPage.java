/*
 * Lays out a document preview page as a stack of three cards that share one cell. The cards are an
 * HTML text view, an image view with page-back and page-forward buttons and a page caption, and a
 * card with a message that no preview is possible. initComponents builds them all once, from the
 * constructor. The class loads nothing and registers no listeners, so choosing the visible card by
 * its name (card1, card2, card3) and filling the text or image are left to code using the
 * package-private fields.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroFilePreviewLabel;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

public abstract class Ui_PosteingangPreviewPage extends SwingMyPage {
	private static final long serialVersionUID = 1L;

	StackPanel fm_VorschauStack;
	JPanel fm_PageHtml;
	JScrollPane fm_scrollPane1;
	JEditorPane fm_TextVorschauBrowser;
	JPanel fm_PagePixmap;
	JScrollPane fm_PixmapScrollPane;
	ZenlatroFilePreviewLabel fm_BildVorschauLabel;
	CommandLineButton fm_LeftButton;
	JLabel fm_SeiteLabel;
	CommandLineButton fm_RightButton;
	JPanel fm_PageLeer;
	JLabel fm_label_3;

	public Ui_PosteingangPreviewPage() {

		initComponents();
	}

	private void initComponents() {
		fm_VorschauStack = new StackPanel();
		fm_PageHtml = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_TextVorschauBrowser = new JEditorPane();
		fm_PagePixmap = new JPanel();
		fm_PixmapScrollPane = new JScrollPane();
		fm_BildVorschauLabel = new ZenlatroFilePreviewLabel();
		fm_LeftButton = new CommandLineButton();
		fm_SeiteLabel = new JLabel();
		fm_RightButton = new CommandLineButton();
		fm_PageLeer = new JPanel();
		fm_label_3 = new JLabel();

		// One CellConstraints instance serves every add call: each xy or xywh call resets it and
		// returns the same object, so each result must be passed to add before the next call.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(9, 9, 9, 9));
		setName("this");
		// A single growing column and row make the card stack fill the page inside the 9-pixel
		// empty border; with only one growing column, the 0.4 weight changes nothing.
		setLayout(new FormLayout("10dlu:grow(0.4)",
				"fill:10dlu:grow"));

		// ======== VorschauStack ========
		{
			fm_VorschauStack.setName("VorschauStack");
			// CardLayout shows the first card added, here the HTML page, until another card is
			// selected by its name.
			fm_VorschauStack.setLayout(new CardLayout());

			// ======== PageHtml ========
			{
				fm_PageHtml.setName("PageHtml");
				fm_PageHtml.setLayout(new FormLayout("100dlu:grow",
						"fill:100dlu:grow"));

				// ======== scrollPane1 ========
				{
					fm_scrollPane1.setName("scrollPane1");

					// ---- TextVorschauBrowser ----
					fm_TextVorschauBrowser.setEditable(false);
					fm_TextVorschauBrowser.setFocusable(false);
					// With the text/html content type, text later set on the pane is rendered as
					// HTML; the pane is read-only and skipped by keyboard focus.
					fm_TextVorschauBrowser.setContentType("text/html");
					fm_TextVorschauBrowser.setName("TextVorschauBrowser");
					fm_scrollPane1.setViewportView(fm_TextVorschauBrowser);
				}
				fm_PageHtml.add(fm_scrollPane1, cc.xy(1, 1));
			}
			fm_VorschauStack.add(fm_PageHtml, "card1");

			// ======== PagePixmap ========
			{
				fm_PagePixmap.setName("PagePixmap");
				// Columns 1 and 9 grow with equal weight and split the spare width, centring the
				// 22px back button (column 3), the caption of at least 50dlu (column 5) and the
				// 22px forward button (column 7). Row 1 grows for the image, and row 3, at least
				// 12dlu high, is the navigation row.
				fm_PagePixmap.setLayout(new FormLayout("20dlu:grow, $lcgap, 22px, $lcgap, [50dlu,pref], $lcgap, 22px, $lcgap, 20dlu:grow",
						"fill:default:grow, $lgap, fill:[12dlu,default]"));

				// ======== PixmapScrollPane ========
				{
					// An always-visible vertical bar keeps the viewport width constant whether or
					// not the image is taller than the view.
					fm_PixmapScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
					fm_PixmapScrollPane.setName("PixmapScrollPane");

					// ---- BildVorschauLabel ----
					fm_BildVorschauLabel.setName("BildVorschauLabel");
					fm_PixmapScrollPane.setViewportView(fm_BildVorschauLabel);
				}
				// Spans all nine columns, so the image area is as wide as the page while the
				// buttons stay centred beneath it.
				fm_PagePixmap.add(fm_PixmapScrollPane, cc.xywh(1, 1, 9, 1));

				// ---- LeftButton ----
				fm_LeftButton.setMaximumSize(new Dimension(22, 22));
				fm_LeftButton.setMinimumSize(new Dimension(22, 22));
				fm_LeftButton.setPreferredSize(new Dimension(22, 22));
				fm_LeftButton.setToolTipText("<html>Schaltet die Vorschau um eine Seite zur\u00fcck.</html>");
				fm_LeftButton.setZenlatroStyleOnly(false);
				// getResource returns null when the icon is not on the classpath, and ImageIcon
				// then throws NullPointerException, so the page cannot be built without both
				// triangle images.
				fm_LeftButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/dreiecklinks22.png")));
				fm_LeftButton.setInsets(new Insets(2, 2, 2, 2));
				fm_LeftButton.setArc(2.0f);
				fm_LeftButton.setName("LeftButton");
				fm_PagePixmap.add(fm_LeftButton, cc.xy(3, 3));

				// ---- SeiteLabel ----
				fm_SeiteLabel.setText("Seite 1 von 2");
				fm_SeiteLabel.setName("SeiteLabel");
				fm_PagePixmap.add(fm_SeiteLabel, cc.xywh(5, 3, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));

				// ---- RightButton ----
				fm_RightButton.setIcon(null);
				fm_RightButton.setMaximumSize(new Dimension(22, 22));
				fm_RightButton.setMinimumSize(new Dimension(22, 22));
				fm_RightButton.setPreferredSize(new Dimension(22, 22));
				fm_RightButton.setToolTipText("<html>Schaltet die Vorschau um eine Seite weiter.</html>");
				fm_RightButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/dreieckrechts22.png")));
				fm_RightButton.setInsets(new Insets(2, 0, 2, 2));
				fm_RightButton.setArc(2.0f);
				fm_RightButton.setZenlatroStyleOnly(false);
				fm_RightButton.setName("RightButton");
				fm_PagePixmap.add(fm_RightButton, cc.xywh(7, 3, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER));
			}
			fm_VorschauStack.add(fm_PagePixmap, "card2");

			// ======== PageLeer ========
			{
				fm_PageLeer.setName("PageLeer");
				fm_PageLeer.setLayout(new FormLayout("default:grow",
						"default:grow"));

				// ---- label_3 ----
				fm_label_3.setText("<html><p style=\"width:150px;color:#335599;\">Eine Vorschau ist bei diesem Postst\u00fcck nicht m\u00f6glich.</p></html>");
				fm_label_3.setName("label_3");
				fm_PageLeer.add(fm_label_3, cc.xywh(1, 1, 1, 1, CellConstraints.CENTER, CellConstraints.DEFAULT));
			}
			fm_VorschauStack.add(fm_PageLeer, "card3");
		}
		add(fm_VorschauStack, cc.xy(1, 1));
	}

}
