/*
 * Builds the complete Swing widget tree of a follow-up (Wiedervorlage) form for a SwingMyFramePage
 * subclass, with a grid-laid content panel in the centre and a button row at the bottom. The
 * constructor runs initComponents, which creates every field, fills in static texts, tooltips,
 * fonts and names, and places each widget in a JGoodies FormLayout grid. Only after that does the
 * constructor apply button client properties, because they need the created buttons. The class is
 * abstract and adds no listeners or data logic, so subclasses or package code reach the
 * package-visible fields to fill them and react to input.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroLinkButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * Builds the widget tree of the follow-up dialog in the constructor. The fields have package
 * visibility so that code in de.zenlatro.gui.fenster can fill them and attach listeners.
 */
public abstract class Ui_WvDialog extends SwingMyFramePage {		
	private static final long serialVersionUID = 1L;
	JPanel fm_ContentPanel;
	JLabel fm_ZuordnungHinweisLabel;
	JLabel fm_ZuordnungLabel;
	JLabel fm_label1;
	JLabel fm_NotiertVonLabel;
	JLabel fm_AusgefuehrtAm;
	JLabel fm_LinkHinweisLabel;
	JPanel fm_LinkPanel;
	ZenlatroLinkButton fm_LinkLabel;
	JSeparator fm_separator2;
	JLabel fm_label6;
	JComboBox fm_WvVorlageCombo;
	JButton fm_WvVorlageNeuButton;
	JLabel fm_label3;
	JComboBox fm_BearbeiterCombo;
	JLabel fm_label4;
	JPanel fm_panel1;
	JTextField fm_WvGrundEdit;
	JSeparator fm_separator4;
	JLabel fm_label8;
	JPopTextField fm_DatumCombo;
	JLabel fm_label2;
	JComboBox fm_PrioritaetCombo;
	JLabel fm_VerfristetLabel;
	JButton fm_VerfristenButton;
	JLabel fm_ErledigtLabel;
	JButton fm_ErledigenButton;
	/**
	 * Typed as JComponent rather than JSeparator because DefaultComponentFactory.createSeparator
	 * returns a JComponent, a titled separator.
	 */
	JComponent fm_separator1;
	JScrollPane fm_scrollPane1;
	JTextArea fm_NotizText;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_AbbrechenButton;
	JButton fm_VerbindenButton;
	JButton fm_EintragenButton;
	JButton fm_DruckenButton;

	public Ui_WvDialog() {
		// Must come first: every field is null until initComponents assigns it, so the
		// putClientProperty calls below would throw NullPointerException if moved above it.
		initComponents();
		
		// Client properties are a plain key/value map on the component, so a look and feel that
		// does not read "JButton.buttonType" leaves these buttons unchanged.
		fm_VerfristenButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_ErledigenButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_WvVorlageNeuButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_VerbindenButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_AbbrechenButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		fm_ContentPanel = new JPanel();
		fm_ZuordnungHinweisLabel = new JLabel();
		fm_ZuordnungLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_NotiertVonLabel = new JLabel();
		fm_AusgefuehrtAm = new JLabel();
		fm_LinkHinweisLabel = new JLabel();
		fm_LinkPanel = new JPanel();
		fm_LinkLabel = new ZenlatroLinkButton();
		fm_separator2 = new JSeparator();
		fm_label6 = new JLabel();
		fm_WvVorlageCombo = new JComboBox();
		fm_WvVorlageNeuButton = new JButton();
		fm_label3 = new JLabel();
		fm_BearbeiterCombo = new JComboBox();
		fm_label4 = new JLabel();
		fm_panel1 = new JPanel();
		fm_WvGrundEdit = new JTextField();
		fm_separator4 = new JSeparator();
		fm_label8 = new JLabel();
		fm_DatumCombo = new JPopTextField();
		fm_label2 = new JLabel();
		fm_PrioritaetCombo = new JComboBox();
		fm_VerfristetLabel = new JLabel();
		fm_VerfristenButton = new JButton();
		fm_ErledigtLabel = new JLabel();
		fm_ErledigenButton = new JButton();
		fm_separator1 = compFactory.createSeparator("<html><span  style=\"font-weight:300;font-size:0.9em;color:#888888;\">Notizen zur Wiedervorlage</span></html>");
		fm_scrollPane1 = new JScrollPane();
		fm_NotizText = new JTextArea();
		fm_ButtonPanel = new JPanel();
		fm_HilfeButton = new JButton();
		fm_AbbrechenButton = new JButton();
		fm_VerbindenButton = new JButton();
		fm_EintragenButton = new JButton();
		fm_DruckenButton = new JButton();
		// cc.xy and cc.xywh set the fields of this one CellConstraints and return it; FormLayout
		// copies the constraints on each add, so a single instance serves every placement in both
		// panels, nested panels included.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		// BorderLayout splits the page into the content panel in CENTER, which takes all spare
		// space, and the button panel in SOUTH at its preferred height.
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			// OR-ing Font.BOLD into the current style keeps any italic bit and adds bold; for a
			// PLAIN (0) font the result is BOLD (1).
			fm_ContentPanel.setFont(fm_ContentPanel.getFont().deriveFont(fm_ContentPanel.getFont().getStyle() | Font.BOLD));
			fm_ContentPanel.setName("ContentPanel");
			// Nine columns: col 2 holds labels, col 4 the main fields, col 6 secondary controls,
			// col 8 a 26px icon slot, with 9dlu margins in cols 1 and 9. Bracketed sizes such as
			// [70dlu,pref] mean at least 70dlu, wider if the preferred size needs it. Col 6 is the
			// only growing column, so all extra width lands there. Of the 21 rows, the 18dlu rows
			// 5 and 12 hold the separators, $lgap rows are spacing, and only row 21, the notes
			// area, grows vertically.
			fm_ContentPanel.setLayout(new FormLayout(
					"9dlu, left:[70dlu,pref], $lcgap, [80dlu,pref], 6px, [30dlu,pref]:grow(0.4), $lcgap, 26px, 9dlu",
					"fill:3dlu, 2*(fill:[12dlu,default]), default, 18dlu, $lgap, [12dlu,default], $lgap, fill:[12dlu,default], 3dlu, fill:[12dlu,default], 18dlu, fill:[12dlu,default], $lgap, 2*(fill:default, 2dlu), default, [18dlu,min], fill:[55dlu,default]:grow"));

			//---- fm_ZuordnungHinweisLabel ----
			fm_ZuordnungHinweisLabel.setText("Akte:");
			fm_ZuordnungHinweisLabel.setName("ZuordnungHinweisLabel");
			fm_ContentPanel.add(fm_ZuordnungHinweisLabel, cc.xy(2, 2));

			//---- fm_ZuordnungLabel ----
			fm_ZuordnungLabel.setToolTipText("<html>Zeigt die Akte (o. die Person) an,<br />f\u00fcr die der Termin eingetragen wird.</html>");
			fm_ZuordnungLabel.setText("201-08 Meier ./. M\u00fcller");
			fm_ZuordnungLabel.setForeground(Color.gray);
			fm_ZuordnungLabel.setName("ZuordnungLabel");
			// Spans cols 4 to 8, so the assignment text can use the full width right of the label,
			// including the icon column.
			fm_ContentPanel.add(fm_ZuordnungLabel, cc.xywh(4, 2, 5, 1));

			//---- fm_label1 ----
			fm_label1.setText("Notiert von:");
			// AND with ~Font.BOLD clears only the bold bit, forcing this label to a non-bold style
			// while keeping italic if present.
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getStyle() & ~Font.BOLD));
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, cc.xy(2, 3));

			//---- fm_NotiertVonLabel ----
			fm_NotiertVonLabel.setText("Erika Beispiel");
			fm_NotiertVonLabel.setToolTipText("<html>Die Anzahl der verbleibenden unverbrauchten Akten.<br />Es handelt sich um die Menge aller bestellten Akten<br />(zuz\u00fcglich der Freiakten) abz\u00fcglich der bereits<br /> angelegten Akten.</html>");
			fm_NotiertVonLabel.setForeground(Color.gray);
			fm_NotiertVonLabel.setName("NotiertVonLabel");
			// Spans cols 4 and the 6px gap col 5, leaving cols 6 to 8 free for the completion date
			// label on the same row 3.
			fm_ContentPanel.add(fm_NotiertVonLabel, cc.xywh(4, 3, 2, 1));

			//---- fm_AusgefuehrtAm ----
			fm_AusgefuehrtAm.setText("<html>&nbsp;</html>");
			fm_AusgefuehrtAm.setToolTipText("<html>Das Datum, an dem die Aufgabe<br />ausgef\u00fchrt wurde. Ein Datum wird<br />nur angezeigt, wenn zuvor die<br /> Schaltlfl\u00e4che &bdquo;Ausgef\u00fchrt&rdquo;<br />angeklickt wurde.</html>");
			fm_AusgefuehrtAm.setName("AusgefuehrtAm");
			fm_ContentPanel.add(fm_AusgefuehrtAm, cc.xywh(6, 3, 3, 1));

			//---- fm_LinkHinweisLabel ----
			fm_LinkHinweisLabel.setText("Verbunden mit: ");
			fm_LinkHinweisLabel.setName("LinkHinweisLabel");
			fm_ContentPanel.add(fm_LinkHinweisLabel, cc.xy(2, 4));

			//======== fm_LinkPanel ========
			{
				fm_LinkPanel.setName("LinkPanel");
				// A nested one-cell FormLayout lets the link button fill at least 50dlu and
				// stretch with the panel, which itself spans cols 4 to 6 of row 4.
				fm_LinkPanel.setLayout(new FormLayout(
					"50dlu:grow",
					"12dlu"));

				//---- fm_LinkLabel ----
				fm_LinkLabel.setForeground(Color.gray);
				fm_LinkLabel.setText("Link");
				fm_LinkLabel.setName("LinkLabel");
				fm_LinkPanel.add(fm_LinkLabel, cc.xy(1, 1));
			}
			fm_ContentPanel.add(fm_LinkPanel, cc.xywh(4, 4, 3, 1));

			//---- fm_separator2 ----
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, cc.xywh(2, 5, 7, 1));

			//---- fm_label6 ----
			fm_label6.setText("Kategorie:");
			fm_label6.setName("label6");
			fm_ContentPanel.add(fm_label6, cc.xy(2, 7));

			//---- fm_WvVorlageCombo ----
			fm_WvVorlageCombo.setToolTipText("<html>Bestimmen Sie die Kategorie<br />der Wiedervorlage.</html>");
			fm_WvVorlageCombo.setName("WvVorlageCombo");
			fm_ContentPanel.add(fm_WvVorlageCombo, cc.xywh(4, 7, 3, 1));

			//---- fm_WvVorlageNeuButton ----
			fm_WvVorlageNeuButton.setIcon(new ImageIcon(getClass().getResource("/icons/neu16.png")));
			fm_WvVorlageNeuButton.setToolTipText("<html>Erstellt eine neue Kategorie<br />f\u00fcr Wiedervorlagen. Diese<br />Kategorie k\u00f6nnen Sie sofort<br />verwenden.</html>");
			fm_WvVorlageNeuButton.setFocusable(false);
			fm_WvVorlageNeuButton.setName("WvVorlageNeuButton");
			// Col 8 is the fixed 26px column, sized for this icon button next to the category
			// combo in cols 4 to 6.
			fm_ContentPanel.add(fm_WvVorlageNeuButton, cc.xy(8, 7));

			//---- fm_label3 ----
			fm_label3.setText("Vorlegen an:");
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getStyle() & ~Font.BOLD));
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, cc.xy(2, 9));

			//---- fm_BearbeiterCombo ----
			fm_BearbeiterCombo.setToolTipText("<html>Tragen Sie bitte den Sachbearbeiter ein,<br />der den Termin wahrnehmen soll.</html>");
			fm_BearbeiterCombo.setName("BearbeiterCombo");
			fm_ContentPanel.add(fm_BearbeiterCombo, cc.xywh(4, 9, 5, 1));

			//---- fm_label4 ----
			fm_label4.setText("Grund:");
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, cc.xy(2, 11));

			//======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// The reason field sits in its own panel with a 100dlu:grow column, so it fills
				// cols 4 to 8 of row 11 and stretches with them.
				fm_panel1.setLayout(new FormLayout(
					"100dlu:grow",
					"default"));

				//---- fm_WvGrundEdit ----
				fm_WvGrundEdit.setToolTipText("<html>Geben Sie hier bitte den Grund<br />der Wiedervorlage an.</html>");
				fm_WvGrundEdit.setName("WvGrundEdit");
				fm_panel1.add(fm_WvGrundEdit, cc.xy(1, 1));
			}
			fm_ContentPanel.add(fm_panel1, cc.xywh(4, 11, 5, 1));

			//---- fm_separator4 ----
			fm_separator4.setName("separator4");
			// Row 12 is 18dlu high, so this separator also serves as vertical spacing between the
			// reason and date sections.
			fm_ContentPanel.add(fm_separator4, cc.xywh(2, 12, 7, 1));

			//---- fm_label8 ----
			fm_label8.setText("Vorlegen am:");
			fm_label8.setName("label8");
			fm_ContentPanel.add(fm_label8, cc.xy(2, 13));

			//---- fm_DatumCombo ----
			fm_DatumCombo.setToolTipText("<html>Geben Sie hier bitte ein, wann<br />der Termin stattfinden soll.</html>");
			fm_DatumCombo.setName("DatumCombo");
			fm_ContentPanel.add(fm_DatumCombo, cc.xywh(4, 13, 2, 1));

			//---- fm_label2 ----
			fm_label2.setText("Priorit\u00e4t der WV:");
			// This deriveFont overload changes style and size together: bold is cleared and the
			// size drops by one point, e.g. 13pt becomes 12pt.
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() & ~Font.BOLD, fm_label2.getFont().getSize() - 1f));
			fm_label2.setForeground(Color.gray);
			fm_label2.setName("label2");
			// Placed in col 4, not the label col 2, so the priority, deadline and completion lines
			// in rows 15, 17 and 19 form an indented block with their controls in cols 6 to 8.
			fm_ContentPanel.add(fm_label2, cc.xy(4, 15));

			//---- fm_PrioritaetCombo ----
			fm_PrioritaetCombo.setToolTipText("<html>Stellen Sie die Priorit\u00e4t der Wiedervorlage ein.<br />Sie k\u00f6nnen zwischen den Priorit\u00e4ten hoch, mittel<br />und gering w\u00e4hlen.</html>");
			fm_PrioritaetCombo.setFont(fm_PrioritaetCombo.getFont().deriveFont(fm_PrioritaetCombo.getFont().getSize() - 1f));
			// Non-focusable controls are skipped by Tab traversal, so keyboard focus moves between
			// the main entry fields only.
			fm_PrioritaetCombo.setFocusable(false);
			fm_PrioritaetCombo.setName("PrioritaetCombo");
			fm_ContentPanel.add(fm_PrioritaetCombo, cc.xywh(6, 15, 3, 1));

			//---- fm_VerfristetLabel ----
			fm_VerfristetLabel.setText("Nicht verfristet");
			fm_VerfristetLabel.setForeground(Color.gray);
			fm_VerfristetLabel.setFont(fm_VerfristetLabel.getFont().deriveFont(fm_VerfristetLabel.getFont().getSize() - 1f));
			fm_VerfristetLabel.setName("VerfristetLabel");
			// Rows 15, 17 and 19 are fill:default and default rows separated by 2dlu rows 16 and
			// 18, so this block packs tighter than the sections above it.
			fm_ContentPanel.add(fm_VerfristetLabel, cc.xy(4, 17));

			//---- fm_VerfristenButton ----
			fm_VerfristenButton.setText("Verfristen");
			fm_VerfristenButton.setToolTipText("<html>Verfristet die Wiedervorlage um den im<br />Dialog &bdquo;Einstellungen&rdquo; voreingestellten<br />Zeitraum.</html>");
			fm_VerfristenButton.setFont(fm_VerfristenButton.getFont().deriveFont(fm_VerfristenButton.getFont().getSize() - 1f));
			fm_VerfristenButton.setFocusable(false);
			fm_VerfristenButton.setName("VerfristenButton");
			fm_ContentPanel.add(fm_VerfristenButton, cc.xywh(6, 17, 3, 1));

			//---- fm_ErledigtLabel ----
			fm_ErledigtLabel.setText("Erledigt am 12.12.09");
			fm_ErledigtLabel.setFont(fm_ErledigtLabel.getFont().deriveFont(fm_ErledigtLabel.getFont().getSize() - 1f));
			fm_ErledigtLabel.setForeground(Color.gray);
			fm_ErledigtLabel.setName("ErledigtLabel");
			fm_ContentPanel.add(fm_ErledigtLabel, cc.xy(4, 19));

			//---- fm_ErledigenButton ----
			fm_ErledigenButton.setText("Erledigen");
			fm_ErledigenButton.setToolTipText("<html>Erledigt die Wiedervorlage.</html>");
			fm_ErledigenButton.setFont(fm_ErledigenButton.getFont().deriveFont(fm_ErledigenButton.getFont().getSize() - 1f));
			fm_ErledigenButton.setFocusable(false);
			fm_ErledigenButton.setName("ErledigenButton");
			fm_ContentPanel.add(fm_ErledigenButton, cc.xywh(6, 19, 3, 1));

			//---- fm_separator1 ----
			fm_separator1.setName("separator1");
			// Row 20 is at least 18dlu ([18dlu,min]), leaving room for the HTML-titled separator
			// that heads the notes area.
			fm_ContentPanel.add(fm_separator1, cc.xywh(2, 20, 7, 1));

			//======== fm_scrollPane1 ========
			{
				// With line wrap on and word wrapping, text breaks at word boundaries inside the
				// viewport width, so a horizontal scrollbar would never be needed.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_NotizText ----
				fm_NotizText.setLineWrap(true);
				fm_NotizText.setWrapStyleWord(true);
				fm_NotizText.setName("NotizText");
				fm_scrollPane1.setViewportView(fm_NotizText);
			}
			// Row 21 is the only growing row, with a 55dlu minimum, so when the page is enlarged
			// vertically the notes area takes all the extra height.
			fm_ContentPanel.add(fm_scrollPane1, cc.xywh(2, 21, 7, 1));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Cols 5 (default grow weight 1.0) and 8 (weight 0.1) both grow, so spare width is
			// split about ten to one, pushing the Verbinden and Eintragen buttons toward the right
			// edge while the help and cancel buttons stay left. The 8px fill rows above and below
			// pad the single button row 2.
			fm_ButtonPanel.setLayout(new FormLayout(
				"9dlu, left:pref, [9dlu,default], center:[35dlu,pref], default:grow, default, 6dlu, [50dlu,pref]:grow(0.1), 9dlu",
				"fill:8px, [12dlu,default], 0dlu, fill:8px"));

			//---- fm_HilfeButton ----
			fm_HilfeButton.setIcon(null);
			fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br /> zu diesem Dialog.</html>");
			fm_HilfeButton.setText("?");
			fm_HilfeButton.setName("HilfeButton");
			fm_ButtonPanel.add(fm_HilfeButton, cc.xy(2, 2));

			//---- fm_AbbrechenButton ----
			fm_AbbrechenButton.setText("Abbrechen");
			fm_AbbrechenButton.setToolTipText("<html>Bricht die weitere Bearbeitung ab<br />und verwirft s\u00e4mtliche \u00c4nderungen.</html>");
			fm_AbbrechenButton.setName("AbbrechenButton");
			// Col 4 is centred and at least 35dlu wide, so a short label still gets a button of
			// uniform minimum width.
			fm_ButtonPanel.add(fm_AbbrechenButton, cc.xy(4, 2));

			//---- fm_VerbindenButton ----
			fm_VerbindenButton.setText("Verbinden");
			fm_VerbindenButton.setToolTipText("<html>Verbindet diese Wiedervorlage mit Inhalten einer Akte.</html>");
			fm_VerbindenButton.setName("VerbindenButton");
			fm_ButtonPanel.add(fm_VerbindenButton, cc.xy(6, 2));

			//---- fm_EintragenButton ----
			fm_EintragenButton.setText("Eintragen");
			fm_EintragenButton.setToolTipText("<html>Notiert die (ggf. ge\u00e4nderte) Wiedervorlage.</html>");
			fm_EintragenButton.setName("EintragenButton");
			// Col 8 is at least 50dlu and grows slightly, keeping this button wider than the
			// others in the row.
			fm_ButtonPanel.add(fm_EintragenButton, cc.xy(8, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- fm_DruckenButton ----
		fm_DruckenButton.setText("Drucken");
		fm_DruckenButton.setToolTipText("<html>Druckt diese Wiedervorlage.</html>");
		fm_DruckenButton.setName("DruckenButton");
	}
}
