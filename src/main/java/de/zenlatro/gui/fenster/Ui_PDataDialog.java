/*
 * Builds the Swing form for editing one element's settings: a type combo, "Pflichtfeld" and
 * "Versteckt" checkboxes, name, tooltip, key and default-value fields, plus a card stack of
 * type-specific pages (choice list, date format, empty, currency, checkbox texts, decimal and
 * integer range). The constructor calls initComponents, which creates every component, places them
 * in JGoodies FormLayout grids on this BorderLayout page, and then styles three buttons. The class
 * adds no listeners, fills no combo and never switches cards, so all of that behaviour comes from
 * its abstract subclass. That subclass reaches the widgets through the package-private fm_ fields,
 * which hold valid components only once this constructor has returned.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * UI definition for PDataDialog.
 * 
 * This class is the base UI class and is extended by a sub-class.
 * 
 */
public abstract class Ui_PDataDialog extends SwingMyFramePage
{
	/**
	 * Swing components are Serializable, and a fixed UID keeps the serialized form's version check
	 * stable across recompiles.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Central panel, added at BorderLayout.CENTER, that holds the 3-column label/field grid and
	 * the card stack.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	/**
	 * Created empty: no items are added in this class, so it shows nothing until something else
	 * fills its model.
	 */
	JComboBox fm_TypCombo;
	JPanel fm_panel1;
	JCheckBox fm_PflichtCheck;
	JCheckBox fm_HiddenCheck;
	JLabel fm_label2;
	JTextField fm_NameEdit;
	JLabel fm_label3;
	JTextField fm_BubbleEdit;
	JLabel fm_label_2;
	JTextField fm_KeyEdit;
	JLabel fm_label_3;
	JTextField fm_VoreinstellungEdit;
	JLabel fm_label13;
	/**
	 * Holds seven cards named "card1" to "card7" under a CardLayout, and sits in the content
	 * panel's only growing row besides row 1.
	 */
	StackPanel fm_PageStack;
	JPanel fm_AuswahlPage;
	JComboBox fm_AuswahlCombo;
	JTextField fm_AuswahlComboText;
	JButton fm_ComboNeuButton;
	JButton fm_ComboLoeschenButton;
	JScrollPane fm_scrollPane1;
	/**
	 * Multi-line text for the entry selected in fm_AuswahlCombo, wrapped and placed inside
	 * fm_scrollPane1 rather than added directly.
	 */
	JTextArea fm_AuswahlComboBrowser;
	JPanel fm_DatumPage;
	JLabel fm_TextLabel;
	JComboBox fm_DatumsformatCombo;
	JPanel fm_LeerPage;
	JPanel fm_WährungPage;
	JLabel fm_TextLabel2;
	JComboBox fm_WaehrungCombo;
	JPanel fm_CheckPage;
	JLabel fm_label5;
	JTextField fm_AnzeigeAnEdit;
	JLabel fm_label6;
	JTextField fm_AnzeigeAusEdit;
	JLabel fm_label7;
	JTextField fm_TextinhaltAnEdit;
	JLabel fm_label8;
	JTextField fm_TextinhaltAusEdit;
	JPanel fm_RelZahlPage;
	JLabel fm_label4;
	JUpDownTextField fm_NachkommaSpin;
	JLabel fm_label9;
	/**
	 * The min and max fields sit side by side in grid columns 3 and 5 of the decimal page, and the
	 * integer pair in the same columns of its page.
	 */
	JInfoTextField fm_DoubleMinEdit;
	JInfoTextField fm_DoubleMaxEdit;
	JLabel fm_label12;
	JTextField fm_DoubleSuffix;
	JPanel fm_GanzZahlPage;
	JLabel fm_label11;
	JInfoTextField fm_IntMinEdit;
	JInfoTextField fm_IntMaxEdit;
	JLabel fm_label10;
	JTextField fm_IntSuffix;
	/**
	 * Added at BorderLayout.SOUTH, so it keeps its preferred height while the content panel takes
	 * the remaining space.
	 */
	JPanel fm_ButtonPanel;
	JSeparator fm_separator1;
	JButton fm_CancelButton;
	JButton fm_OkButton;

	/**
	 * Creates new form PDataDialog
	 */
	public Ui_PDataDialog() {
		// Must run first: it assigns every fm_ field, and calling putClientProperty on a button
		// before that would throw NullPointerException.
		initComponents();
		// "JButton.buttonType" = "textured" is a client property read by the macOS Aqua look and
		// feel; other look and feels ignore unknown client properties. fm_OkButton does not get
		// it.
		fm_ComboNeuButton.putClientProperty("JButton.buttonType", "textured"); //$NON-NLS-1$ //$NON-NLS-2$
		fm_ComboLoeschenButton.putClientProperty("JButton.buttonType", "textured"); //$NON-NLS-1$ //$NON-NLS-2$
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Creates all components before configuring any, so nested panels can be filled in any order.
	 * One CellConstraints object is reused for every add: cc.xy and cc.xywh overwrite and return
	 * that same object, and reuse works only because FormLayout stores its own copy at each add.
	 */
	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_TypCombo = new JComboBox();
		fm_panel1 = new JPanel();
		fm_PflichtCheck = new JCheckBox();
		fm_HiddenCheck = new JCheckBox();
		fm_label2 = new JLabel();
		fm_NameEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_BubbleEdit = new JTextField();
		fm_label_2 = new JLabel();
		fm_KeyEdit = new JTextField();
		fm_label_3 = new JLabel();
		fm_VoreinstellungEdit = new JTextField();
		fm_label13 = new JLabel();
		fm_PageStack = new StackPanel();
		fm_AuswahlPage = new JPanel();
		fm_AuswahlCombo = new JComboBox();
		fm_AuswahlComboText = new JTextField();
		fm_ComboNeuButton = new JButton();
		fm_ComboLoeschenButton = new JButton();
		fm_scrollPane1 = new JScrollPane();
		fm_AuswahlComboBrowser = new JTextArea();
		fm_DatumPage = new JPanel();
		fm_TextLabel = new JLabel();
		fm_DatumsformatCombo = new JComboBox();
		fm_LeerPage = new JPanel();
		fm_WährungPage = new JPanel();
		fm_TextLabel2 = new JLabel();
		fm_WaehrungCombo = new JComboBox();
		fm_CheckPage = new JPanel();
		fm_label5 = new JLabel();
		fm_AnzeigeAnEdit = new JTextField();
		fm_label6 = new JLabel();
		fm_AnzeigeAusEdit = new JTextField();
		fm_label7 = new JLabel();
		fm_TextinhaltAnEdit = new JTextField();
		fm_label8 = new JLabel();
		fm_TextinhaltAusEdit = new JTextField();
		fm_RelZahlPage = new JPanel();
		fm_label4 = new JLabel();
		fm_NachkommaSpin = new JUpDownTextField();
		fm_label9 = new JLabel();
		fm_DoubleMinEdit = new JInfoTextField();
		fm_DoubleMaxEdit = new JInfoTextField();
		fm_label12 = new JLabel();
		fm_DoubleSuffix = new JTextField();
		fm_GanzZahlPage = new JPanel();
		fm_label11 = new JLabel();
		fm_IntMinEdit = new JInfoTextField();
		fm_IntMaxEdit = new JInfoTextField();
		fm_label10 = new JLabel();
		fm_IntSuffix = new JTextField();
		fm_ButtonPanel = new JPanel();
		fm_separator1 = new JSeparator();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(9, 9, 9, 9));
		// Each component gets a string name. Nothing in this class reads these names, but they are
		// kept consistent with the field names minus the fm_ prefix.
		setName("this"); //$NON-NLS-1$
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			// Inner border is empty because the 9-pixel margin is already applied to the page
			// itself.
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel"); //$NON-NLS-1$
			// Columns: 1 is at least 70dlu or the label's preferred width, 2 is a 6dlu gap, and 3
			// is the field column and the only one that grows, so its 0.2 weight still gives it
			// all extra width. The rows expand to 15: row 2 type, 4 checkboxes, 6 name, 8 tooltip,
			// 9 a 3dlu spacer, 10 key, 12 default, 13 hint, 14 card stack, 15 bottom spacer. Rows
			// 1 and 14 both grow with weight 1, so extra height is split evenly between them.
			fm_ContentPanel.setLayout(new FormLayout(
				"[70dlu,pref], 6dlu, 180dlu:grow(0.19999999999999998)", //$NON-NLS-1$
				"fill:[3dlu,default]:grow, fill:[12dlu,default], $lgap, default, 2*($lgap, fill:[12dlu,default]), fill:3dlu, fill:[12dlu,default], $lgap, fill:[12dlu,default], fill:12dlu, fill:default:grow, fill:3dlu")); //$NON-NLS-1$

			//---- fm_label1 ----
			fm_label1.setText("Elementtyp:"); //$NON-NLS-1$
			fm_label1.setName("label1"); //$NON-NLS-1$
			// Column 1, row 2; every label/field pair below uses columns 1 and 3 of one row.
			fm_ContentPanel.add(fm_label1, cc.xy(1, 2));

			//---- fm_TypCombo ----
			fm_TypCombo.setToolTipText("<html>W\u00e4hlen Sie  bitte den Typ des Elements.<br />N\u00e4here Hinweise entnehmen Sie bitte der Kontexthilfe (das kleine Fragezeichen oben in der Titelleiste des Fensters).</html>"); //$NON-NLS-1$
			fm_TypCombo.setName("TypCombo"); //$NON-NLS-1$
			fm_ContentPanel.add(fm_TypCombo, cc.xy(3, 2));

			//======== fm_panel1 ========
			{
				fm_panel1.setName("panel1"); //$NON-NLS-1$
				// Two equally growing columns split the width evenly, so the two checkboxes each
				// take half of column 3.
				fm_panel1.setLayout(new FormLayout(
					"default:grow, $lcgap, default:grow", //$NON-NLS-1$
					"default")); //$NON-NLS-1$

				//---- fm_PflichtCheck ----
				fm_PflichtCheck.setText("Pflichtfeld"); //$NON-NLS-1$
				fm_PflichtCheck.setName("PflichtCheck"); //$NON-NLS-1$
				fm_panel1.add(fm_PflichtCheck, cc.xy(1, 1));

				//---- fm_HiddenCheck ----
				fm_HiddenCheck.setText("Versteckt"); //$NON-NLS-1$
				fm_HiddenCheck.setName("HiddenCheck"); //$NON-NLS-1$
				fm_panel1.add(fm_HiddenCheck, cc.xy(3, 1));
			}
			// Goes in column 3 of row 4 with column 1 left empty, so the checkboxes line up under
			// the input fields.
			fm_ContentPanel.add(fm_panel1, cc.xy(3, 4));

			//---- fm_label2 ----
			fm_label2.setText("Name:"); //$NON-NLS-1$
			fm_label2.setName("label2"); //$NON-NLS-1$
			fm_ContentPanel.add(fm_label2, cc.xy(1, 6));

			//---- fm_NameEdit ----
			fm_NameEdit.setToolTipText("<html>Geben Sie hier bitte den Namen des Elements an.<br />Dieser Name wird dem Element vorangestellt.<br />M\u00f6chten Sie z. B. den Anwender den Namen eines<br />Titels eingeben lassen, sollte hier stehen &bdquo;Titel:&rdquo;."); //$NON-NLS-1$
			fm_NameEdit.setName("NameEdit"); //$NON-NLS-1$
			fm_ContentPanel.add(fm_NameEdit, cc.xy(3, 6));

			//---- fm_label3 ----
			fm_label3.setText("Tooltip:"); //$NON-NLS-1$
			fm_label3.setName("label3"); //$NON-NLS-1$
			fm_ContentPanel.add(fm_label3, cc.xy(1, 8));

			//---- fm_BubbleEdit ----
			fm_BubbleEdit.setToolTipText("<html>Geben Sie hier bitte einen kleinen Hilfetext an.<br />Dieser Hilfetext erscheint, wenn der Anwender<br />den Mauszeiger \u00fcber das Eingabefeld dieses<br />Elements bewegt.</html>"); //$NON-NLS-1$
			fm_BubbleEdit.setName("BubbleEdit"); //$NON-NLS-1$
			fm_ContentPanel.add(fm_BubbleEdit, cc.xy(3, 8));

			//---- fm_label_2 ----
			fm_label_2.setText("Schl\u00fcssel:"); //$NON-NLS-1$
			fm_label_2.setName("label_2"); //$NON-NLS-1$
			fm_ContentPanel.add(fm_label_2, cc.xy(1, 10));

			//---- fm_KeyEdit ----
			fm_KeyEdit.setToolTipText("<html>Geben Sie hier den Schl\u00fcssel ein, mit dem dieses Element in Dokumenten aufgel\u00f6st werden kann. <br><br>\n\n<b>Beispiel f\u00fcr Dokumentvorlage</b><br>\n\nWenn Sie den Schl\u00fcssel 'TEST' eingeben, wird der Inhalt des Elements \u00fcber folgenden Sript  aufgel\u00f6st:<br><br>\n\n&lt;script&gt;Text(\"DOC.INPUT.TEST\")&lt;/script&gt;<br><br>\n\n<b>Beispiel f\u00fcr zus\u00e4tzliche Daten der Akte</b><br>\n\nWenn Sie den Schl\u00fcssel 'BETRAG' eingeben, wird der Inhalt des Elements \u00fcber folgenden Script aufgel\u00f6st:<br><br>\n\n&lt;script&gt;Text(\"DOC.AKTE.DATEN.BETRAG\")&lt;/script&gt;><br>\n"); //$NON-NLS-1$
			fm_KeyEdit.setName("KeyEdit"); //$NON-NLS-1$
			fm_ContentPanel.add(fm_KeyEdit, cc.xy(3, 10));

			//---- fm_label_3 ----
			fm_label_3.setText("Voreinstellung(*):"); //$NON-NLS-1$
			fm_label_3.setName("label_3"); //$NON-NLS-1$
			fm_ContentPanel.add(fm_label_3, cc.xy(1, 12));

			//---- fm_VoreinstellungEdit ----
			fm_VoreinstellungEdit.setToolTipText("<html>Geben Sie hier bitte ein,<br />an welche Faxnummer<br />der neue Schl\u00fcssel<br />\u00fcbermittelt werden soll.</html>"); //$NON-NLS-1$
			fm_VoreinstellungEdit.setName("VoreinstellungEdit"); //$NON-NLS-1$
			fm_ContentPanel.add(fm_VoreinstellungEdit, cc.xy(3, 12));

			//---- fm_label13 ----
			fm_label13.setText("(* Nur f\u00fcr Datenfelder des Dokumentassistenten) "); //$NON-NLS-1$
			// OR-ing ITALIC into the current style keeps any bold already set, and size minus 1
			// shrinks the hint, e.g. a 13pt font becomes 12pt italic.
			fm_label13.setFont(fm_label13.getFont().deriveFont(fm_label13.getFont().getStyle() | Font.ITALIC, fm_label13.getFont().getSize() - 1f));
			fm_label13.setForeground(Color.gray);
			fm_label13.setName("label13"); //$NON-NLS-1$
			// Row 13 is a fixed 12dlu, so the hint line never stretches when the window grows.
			fm_ContentPanel.add(fm_label13, cc.xy(3, 13));

			//======== fm_PageStack ========
			{
				fm_PageStack.setName("PageStack"); //$NON-NLS-1$
				// With CardLayout, only one child is visible and the first one added ("card1", the
				// choice page) is shown initially. Other pages appear only when CardLayout.show is
				// called with their card name.
				fm_PageStack.setLayout(new CardLayout());

				//======== fm_AuswahlPage ========
				{
					fm_AuswahlPage.setName("AuswahlPage"); //$NON-NLS-1$
					// Columns expand to 7: 1 and 3 are growing 90dlu fields, 2 and 4 are gaps, 5
					// and 7 are 20px button slots, and 6 is a gap. Rows: 1 is the combo row, 2 a
					// gap, and 3 the text area, which grows and fills.
					fm_AuswahlPage.setLayout(new FormLayout(
						"2*(90dlu:grow, $lcgap), 20px, $lcgap, 20px", //$NON-NLS-1$
						"[12dlu,default], $lgap, fill:[12dlu,default]:grow")); //$NON-NLS-1$

					//---- fm_AuswahlCombo ----
					fm_AuswahlCombo.setToolTipText("<html>W\u00e4hlen Sie hier unter den bereits vorhandenen<br />Eintr\u00e4gen einen Eintrag aus, um den Anzeigetext<br />oder den Dokumentext bearbeiten zu k\u00f6nnen.</html>"); //$NON-NLS-1$
					fm_AuswahlCombo.setName("AuswahlCombo"); //$NON-NLS-1$
					fm_AuswahlPage.add(fm_AuswahlCombo, cc.xy(1, 1));

					//---- fm_AuswahlComboText ----
					fm_AuswahlComboText.setToolTipText("<html>\u00c4ndern Sie hier den Anzeigetext<br />f\u00fcr den ausgew\u00e4hlten Eintrag.</html>"); //$NON-NLS-1$
					fm_AuswahlComboText.setName("AuswahlComboText"); //$NON-NLS-1$
					fm_AuswahlPage.add(fm_AuswahlComboText, cc.xy(3, 1));

					//---- fm_ComboNeuButton ----
					fm_ComboNeuButton.setIcon(new ImageIcon(getClass().getResource("/icons/neu16.png"))); //$NON-NLS-1$
					// Preferred, minimum and maximum are all 20x20, matching the 20px columns 5
					// and 7 so the icon buttons stay square.
					fm_ComboNeuButton.setPreferredSize(new Dimension(20, 20));
					fm_ComboNeuButton.setMaximumSize(new Dimension(20, 20));
					fm_ComboNeuButton.setMinimumSize(new Dimension(20, 20));
					fm_ComboNeuButton.setToolTipText("<html>Erstellt einen neuen Eintrag<br />f\u00fcr die Auswahlbox.</html>"); //$NON-NLS-1$
					fm_ComboNeuButton.setName("ComboNeuButton"); //$NON-NLS-1$
					// Centred vertically because row 1 is at least 12dlu and may be taller than
					// the 20px button.
					fm_AuswahlPage.add(fm_ComboNeuButton, cc.xy(5, 1, CellConstraints.DEFAULT, CellConstraints.CENTER));

					//---- fm_ComboLoeschenButton ----
					fm_ComboLoeschenButton.setIcon(new ImageIcon(getClass().getResource("/icons/delete14.png"))); //$NON-NLS-1$
					fm_ComboLoeschenButton.setPreferredSize(new Dimension(20, 20));
					fm_ComboLoeschenButton.setMaximumSize(new Dimension(20, 20));
					fm_ComboLoeschenButton.setMinimumSize(new Dimension(20, 20));
					fm_ComboLoeschenButton.setToolTipText("<html>L\u00f6scht den aktuellen Eintrag<br />aus der Auswahlbox.</html>"); //$NON-NLS-1$
					fm_ComboLoeschenButton.setName("ComboLoeschenButton"); //$NON-NLS-1$
					fm_AuswahlPage.add(fm_ComboLoeschenButton, cc.xy(7, 1, CellConstraints.DEFAULT, CellConstraints.CENTER));

					//======== fm_scrollPane1 ========
					{
						fm_scrollPane1.setName("scrollPane1"); //$NON-NLS-1$

						//---- fm_AuswahlComboBrowser ----
						fm_AuswahlComboBrowser.setToolTipText("<html>\u00c4ndern Sie hier den zu \u00fcbernehmenden<br />und ggf. auszuscriptenden Text f\u00fcr den<br />ausgew\u00e4hlten Eintrag.</html>"); //$NON-NLS-1$
						// Line wrap together with word wrap breaks long text at word boundaries,
						// so the scroll pane only ever needs to scroll vertically.
						fm_AuswahlComboBrowser.setWrapStyleWord(true);
						fm_AuswahlComboBrowser.setLineWrap(true);
						fm_AuswahlComboBrowser.setName("AuswahlComboBrowser"); //$NON-NLS-1$
						fm_scrollPane1.setViewportView(fm_AuswahlComboBrowser);
					}
					// Spans all seven columns of row 3, the page's only growing row, so the text
					// area takes every bit of extra space.
					fm_AuswahlPage.add(fm_scrollPane1, cc.xywh(1, 3, 7, 1));
				}
				// Card names are the only handle for switching pages; a caller must pass exactly
				// these strings to CardLayout.show.
				fm_PageStack.add(fm_AuswahlPage, "card1"); //$NON-NLS-1$

				//======== fm_DatumPage ========
				{
					fm_DatumPage.setName("DatumPage"); //$NON-NLS-1$
					// Reuses the content panel's column sizes (70dlu/pref label, 6dlu gap, 180dlu
					// field), so this label lines up with the labels above the stack.
					fm_DatumPage.setLayout(new FormLayout(
						"[70dlu,pref], 6dlu, 180dlu:grow", //$NON-NLS-1$
						"default, $lgap, default:grow")); //$NON-NLS-1$

					//---- fm_TextLabel ----
					fm_TextLabel.setText("Datumsfomat:"); //$NON-NLS-1$
					fm_TextLabel.setName("TextLabel"); //$NON-NLS-1$
					fm_DatumPage.add(fm_TextLabel, cc.xy(1, 1));

					//---- fm_DatumsformatCombo ----
					fm_DatumsformatCombo.setToolTipText("<html><p>W\u00e4hlen Sie bitte das Datumsformat aus. \n</p><br /><p>\nDas eingestellte Datumsformat betrifft nicht die<br />Darstellung im Bearbeitermodus von Zenlatro,<br />sondern die Aufl\u00f6sung des Datums in Dokumenten<br />(soweit dieses Datum \u00fcber den Schl\u00fcssel<br />eingebunden wurde).</p></html>"); //$NON-NLS-1$
					fm_DatumsformatCombo.setName("DatumsformatCombo"); //$NON-NLS-1$
					fm_DatumPage.add(fm_DatumsformatCombo, cc.xy(3, 1));
				}
				fm_PageStack.add(fm_DatumPage, "card2"); //$NON-NLS-1$

				//======== fm_LeerPage ========
				{
					fm_LeerPage.setName("LeerPage"); //$NON-NLS-1$
					// No children are added here, so showing this card blanks the type-specific
					// area.
					fm_LeerPage.setLayout(new FormLayout(
						"default", //$NON-NLS-1$
						"default")); //$NON-NLS-1$
				}
				fm_PageStack.add(fm_LeerPage, "card3"); //$NON-NLS-1$

				//======== fm_WährungPage ========
				{
					fm_WährungPage.setName("W\u00e4hrungPage"); //$NON-NLS-1$
					// Same label column as the other pages, but the field column starts at 100dlu
					// instead of 180dlu; it still grows.
					fm_WährungPage.setLayout(new FormLayout(
						"[70dlu,pref], 6dlu, 100dlu:grow", //$NON-NLS-1$
						"default, $lgap, default:grow")); //$NON-NLS-1$

					//---- fm_TextLabel2 ----
					fm_TextLabel2.setText("W\u00e4hrung:"); //$NON-NLS-1$
					fm_TextLabel2.setName("TextLabel2"); //$NON-NLS-1$
					fm_WährungPage.add(fm_TextLabel2, cc.xy(1, 1));

					//---- fm_WaehrungCombo ----
					fm_WaehrungCombo.setToolTipText("<html>W\u00e4hlen Sie hier bitte die W\u00e4hrung aus.<br />Wenn Sie keine Auswahl treffen, wird<br />die jeweilige nach dem Landesschema<br />aktuelle W\u00e4hrung verwendet.</html>"); //$NON-NLS-1$
					fm_WaehrungCombo.setName("WaehrungCombo"); //$NON-NLS-1$
					fm_WährungPage.add(fm_WaehrungCombo, cc.xy(3, 1));
				}
				fm_PageStack.add(fm_WährungPage, "card4"); //$NON-NLS-1$

				//======== fm_CheckPage ========
				{
					fm_CheckPage.setName("CheckPage"); //$NON-NLS-1$
					// Rows expand to 8: the fields sit in rows 1, 3, 5 and 7 with gaps between
					// them, and row 8 is a growing 3dlu filler that keeps the four rows packed at
					// the top.
					fm_CheckPage.setLayout(new FormLayout(
						"[70dlu,default], 6dlu, 180dlu:grow", //$NON-NLS-1$
						"3*(fill:[12dlu,default], $lgap), fill:[12dlu,default], 3dlu:grow")); //$NON-NLS-1$

					//---- fm_label5 ----
					fm_label5.setText("Anzeige an:"); //$NON-NLS-1$
					fm_label5.setName("label5"); //$NON-NLS-1$
					fm_CheckPage.add(fm_label5, cc.xy(1, 1));

					//---- fm_AnzeigeAnEdit ----
					fm_AnzeigeAnEdit.setToolTipText("<html>Die Anzeige des Textes, wenn<br />die Checkbox angekreuzt ist.</html>"); //$NON-NLS-1$
					fm_AnzeigeAnEdit.setName("AnzeigeAnEdit"); //$NON-NLS-1$
					fm_CheckPage.add(fm_AnzeigeAnEdit, cc.xy(3, 1));

					//---- fm_label6 ----
					fm_label6.setText("Anzeige aus:"); //$NON-NLS-1$
					fm_label6.setName("label6"); //$NON-NLS-1$
					fm_CheckPage.add(fm_label6, cc.xy(1, 3));

					//---- fm_AnzeigeAusEdit ----
					fm_AnzeigeAusEdit.setToolTipText("<html>Die Anzeige des Textes, wenn die Checkbox <span style=\"font-weight:bold;\">nicht</span> angekreuzt ist.</html>"); //$NON-NLS-1$
					fm_AnzeigeAusEdit.setName("AnzeigeAusEdit"); //$NON-NLS-1$
					fm_CheckPage.add(fm_AnzeigeAusEdit, cc.xy(3, 3));

					//---- fm_label7 ----
					fm_label7.setText("Textinhalt an:"); //$NON-NLS-1$
					fm_label7.setName("label7"); //$NON-NLS-1$
					fm_CheckPage.add(fm_label7, cc.xy(1, 5));

					//---- fm_TextinhaltAnEdit ----
					fm_TextinhaltAnEdit.setToolTipText("<html>Der zugeordnete (mittels Schl\u00fcssel) auslesbare Text,<br />wenn die Checkbox angekreuzt ist. Dieser Text wird<br />(beim Ausscripten) in einem Dokument eingef\u00fcgt.</html>"); //$NON-NLS-1$
					fm_TextinhaltAnEdit.setName("TextinhaltAnEdit"); //$NON-NLS-1$
					fm_CheckPage.add(fm_TextinhaltAnEdit, cc.xy(3, 5));

					//---- fm_label8 ----
					fm_label8.setText("Textinhalt aus:"); //$NON-NLS-1$
					fm_label8.setName("label8"); //$NON-NLS-1$
					fm_CheckPage.add(fm_label8, cc.xy(1, 7));

					//---- fm_TextinhaltAusEdit ----
					fm_TextinhaltAusEdit.setToolTipText("<html>Der zugeordnete (mittels Schl\u00fcssel) auslesbare Text,<br />wenn die Checkbox nicht angekreuzt ist.</html>"); //$NON-NLS-1$
					fm_TextinhaltAusEdit.setName("TextinhaltAusEdit"); //$NON-NLS-1$
					fm_CheckPage.add(fm_TextinhaltAusEdit, cc.xy(3, 7));
				}
				fm_PageStack.add(fm_CheckPage, "card5"); //$NON-NLS-1$

				//======== fm_RelZahlPage ========
				{
					fm_RelZahlPage.setName("RelZahlPage"); //$NON-NLS-1$
					// Columns: 1 label, 2 a 6dlu gap, 3 and 5 are value fields of at least 40dlu
					// with a 3dlu gap (4) between them, and 6 is a growing filler that keeps the
					// fields narrow. Rows expand to 1-6 plus a growing row 7, and only rows 1, 3
					// and 5 are used.
					fm_RelZahlPage.setLayout(new FormLayout(
						"[70dlu,pref], 6dlu, [40dlu,default], 3dlu, [40dlu,default], default:grow", //$NON-NLS-1$
						"3*(default, $lgap), default:grow")); //$NON-NLS-1$

					//---- fm_label4 ----
					fm_label4.setText("Nachkommastellen:"); //$NON-NLS-1$
					fm_label4.setName("label4"); //$NON-NLS-1$
					fm_RelZahlPage.add(fm_label4, cc.xy(1, 1));

					//---- fm_NachkommaSpin ----
					fm_NachkommaSpin.setToolTipText("<html>W\u00e4hlen Sie hier bitte die Anzahl<br />der maximal einstellbaren<br />Nachkommastellen.</html>"); //$NON-NLS-1$
					fm_NachkommaSpin.setName("NachkommaSpin"); //$NON-NLS-1$
					// Sits in column 3, so the decimal-places control is as wide as the minimum
					// field below it.
					fm_RelZahlPage.add(fm_NachkommaSpin, cc.xy(3, 1));

					//---- fm_label9 ----
					fm_label9.setText("Wertebereich:"); //$NON-NLS-1$
					fm_label9.setName("label9"); //$NON-NLS-1$
					fm_RelZahlPage.add(fm_label9, cc.xy(1, 3));

					//---- fm_DoubleMinEdit ----
					fm_DoubleMinEdit.setInfoText("Minimum"); //$NON-NLS-1$
					fm_DoubleMinEdit.setName("DoubleMinEdit"); //$NON-NLS-1$
					fm_RelZahlPage.add(fm_DoubleMinEdit, cc.xy(3, 3));

					//---- fm_DoubleMaxEdit ----
					fm_DoubleMaxEdit.setInfoText("Maximum"); //$NON-NLS-1$
					fm_DoubleMaxEdit.setName("DoubleMaxEdit"); //$NON-NLS-1$
					fm_RelZahlPage.add(fm_DoubleMaxEdit, cc.xy(5, 3));

					//---- fm_label12 ----
					fm_label12.setText("Suffix:"); //$NON-NLS-1$
					fm_label12.setName("label12"); //$NON-NLS-1$
					fm_RelZahlPage.add(fm_label12, cc.xy(1, 5));

					//---- fm_DoubleSuffix ----
					fm_DoubleSuffix.setName("DoubleSuffix"); //$NON-NLS-1$
					// Only column 3 is used, so the suffix field matches the width of one range
					// field.
					fm_RelZahlPage.add(fm_DoubleSuffix, cc.xy(3, 5));
				}
				fm_PageStack.add(fm_RelZahlPage, "card6"); //$NON-NLS-1$

				//======== fm_GanzZahlPage ========
				{
					fm_GanzZahlPage.setName("GanzZahlPage"); //$NON-NLS-1$
					// Same columns as the decimal page so the two pages line up when switched.
					// Rows expand to 1-4 plus a growing row 5, and only rows 1 and 3 are used.
					fm_GanzZahlPage.setLayout(new FormLayout(
						"[70dlu,pref], 6dlu, [40dlu,default], 3dlu, [40dlu,default], default:grow", //$NON-NLS-1$
						"2*(default, $lgap), default:grow")); //$NON-NLS-1$

					//---- fm_label11 ----
					fm_label11.setText("Wertebereich:"); //$NON-NLS-1$
					fm_label11.setName("label11"); //$NON-NLS-1$
					fm_GanzZahlPage.add(fm_label11, cc.xy(1, 1));

					//---- fm_IntMinEdit ----
					fm_IntMinEdit.setInfoText("Minimum"); //$NON-NLS-1$
					fm_IntMinEdit.setName("IntMinEdit"); //$NON-NLS-1$
					fm_GanzZahlPage.add(fm_IntMinEdit, cc.xy(3, 1));

					//---- fm_IntMaxEdit ----
					fm_IntMaxEdit.setInfoText("Maximum"); //$NON-NLS-1$
					fm_IntMaxEdit.setName("IntMaxEdit"); //$NON-NLS-1$
					fm_GanzZahlPage.add(fm_IntMaxEdit, cc.xy(5, 1));

					//---- fm_label10 ----
					fm_label10.setText("Suffix:"); //$NON-NLS-1$
					fm_label10.setName("label10"); //$NON-NLS-1$
					fm_GanzZahlPage.add(fm_label10, cc.xy(1, 3));

					//---- fm_IntSuffix ----
					fm_IntSuffix.setName("IntSuffix"); //$NON-NLS-1$
					fm_GanzZahlPage.add(fm_IntSuffix, cc.xy(3, 3));
				}
				fm_PageStack.add(fm_GanzZahlPage, "card7"); //$NON-NLS-1$
			}
			// Spans all three columns of row 14, so the type-specific pages can use the full
			// width, including under the label column.
			fm_ContentPanel.add(fm_PageStack, cc.xywh(1, 14, 3, 1));
		}
		// CENTER takes all space left after the SOUTH button panel.
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel"); //$NON-NLS-1$
			// Columns: 1 and 7 are 9dlu margins, 2 holds Cancel, 4 is a growing spacer, and 6
			// holds OK; 3 and 5 are gaps. Extra width is split 1 : 0.1 between columns 4 and 6,
			// e.g. 110px extra gives 100px to the spacer and 10px to the OK column. Rows: 1 is a
			// 12px separator row aligned top, 2 holds the buttons, 3 is 0dlu, and 4 is an 8px
			// bottom margin.
			fm_ButtonPanel.setLayout(new FormLayout(
				"9dlu, [50dlu,default], $lcgap, [50dlu,default]:grow, $lcgap, [50dlu,default]:grow(0.1), 9dlu", //$NON-NLS-1$
				"top:12px, [12dlu,default], 0dlu, fill:8px")); //$NON-NLS-1$

			//---- fm_separator1 ----
			fm_separator1.setName("separator1"); //$NON-NLS-1$
			// Spans all seven columns, including the margins, so the line runs the full dialog
			// width.
			fm_ButtonPanel.add(fm_separator1, cc.xywh(1, 1, 7, 1));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch"); //$NON-NLS-1$
			fm_CancelButton.setToolTipText("<html>Schlie\u00dft diesen Dialog und verwirft<br />alle etwa durchgef\u00fchrten \u00c4nderungen.</html>"); //$NON-NLS-1$
			fm_CancelButton.setName("CancelButton"); //$NON-NLS-1$
			// Column 2 puts Cancel at the left edge, just inside the margin.
			fm_ButtonPanel.add(fm_CancelButton, cc.xy(2, 2));

			//---- fm_OkButton ----
			fm_OkButton.setText("\u00dcbernehmen"); //$NON-NLS-1$
			fm_OkButton.setToolTipText("<html>\u00dcbernimmt die \u00c4nderungen an diesem Element.<br />Bitte beachten Sie, dass bei der Bearbeitung von<br />Vorlagen die \u00dcbernahme erst dann endg\u00fcltig ist,<br />wenn Sie dies beim Verlassen des Verwaltungsdialogs<br />noch einmal ausdr\u00fccklich best\u00e4tigen.</html>"); //$NON-NLS-1$
			fm_OkButton.setName("OkButton"); //$NON-NLS-1$
			// Column 6 puts OK on the right, pushed there by the growing spacer in column 4.
			fm_ButtonPanel.add(fm_OkButton, cc.xy(6, 2));
		}
		// SOUTH keeps the buttons at the bottom at their preferred height whatever the window
		// size.
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
