/*
 * Builds a static Swing form that charges copies and transmitted files as a fee line. Under a
 * description field there are four count rows: black-and-white copies, colour copies, single files
 * and work passes. Each row puts a caption, an up/down entry and a fee label side by side. A small
 * note sits between the copy rows and the file rows, and a read-only total comes last. The
 * constructor lays everything out on a seven-column, twenty-row FormLayout, and the
 * package-private fm_ fields let other code in this package fill in the values and read them back.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Being abstract, this class can only be instantiated through a subclass.
 */
public abstract class Ui_GebuehrRVG7000Page extends SwingMyGebuehrenPage {

	/**
	 * The serialized form's version id is pinned, so Java does not compute a new one whenever the
	 * class changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The form is complete before any subclass constructor body runs, so subclasses can use the
	 * fm_ fields right away.
	 */
	public Ui_GebuehrRVG7000Page() {
		initComponents();
	}

	private void initComponents() {
		fm_separator5 = new JSeparator();
		fm_label1 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();
		fm_separator4 = new JSeparator();
		fm_label2 = new JLabel();
		fm_Anzahl1Text5 = new JLabel();
		fm_AnzahlKopieSpin = new JUpDownTextField();
		fm_AnzahlKopienText = new JLabel();
		fm_Farb2013Label = new JLabel();
		fm_AnzahlFarbKopieSpin = new JUpDownTextField();
		fm_AnzahlFarbKopienText = new JLabel();
		fm_panel2 = new JPanel();
		fm_Hinweis2013Label = new JLabel();
		fm_Anzahl2Text5 = new JLabel();
		fm_AnzahlDateiSpin = new JUpDownTextField();
		fm_AnzahlDateiText = new JLabel();
		fm_Block2013Label = new JLabel();
		fm_AnzahlBlockDateiSpin = new JUpDownTextField();
		fm_AnzahlBlockDateiText = new JLabel();
		fm_separator3 = new JSeparator();
		fm_label3 = new JLabel();
		fm_WertText5 = new JLabel();
		fm_GebuehrEdit = new JLabel();

		// One constraints object is reused; each xy or xywh call sets its cell just before the add
		// that consumes it.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(9, 9, 9, 9));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// Gutters of 9dlu sit in columns 1, 3, 5 and 7; captions go in 2 (at least 75dlu), entries
		// in 4 (at least 65dlu) and fee texts in 6, which takes spare width. The row string
		// expands to 20 rows: separators in 1, 5 and 16, headings in 2, 6 and 17, count rows in 7,
		// 9, 12 and 14, the note in 10 and the total in 18. Rows 4, 11 and 15 are fixed spacers,
		// and row 20 grows to absorb leftover height.
		setLayout(new FormLayout(
				"9dlu, [75dlu,default], 9dlu, [65dlu,default], 9dlu, [70dlu,default]:grow, 9dlu",
				"6dlu, top:15dlu, fill:[12dlu,default], fill:9dlu, 6dlu, top:15dlu, fill:[12dlu,default], $lgap, " +
				"fill:default, bottom:[20dlu,default], 4dlu, fill:[12dlu,default], $lgap, fill:default, 9dlu, " +
				"6dlu, 15dlu, fill:[14dlu,default], $lgap, fill:[3dlu,default]:grow"));

		// ---- separator5 ----
		fm_separator5.setName("separator5");
		// Unlike the heading rows, this separator uses row 1 itself, so the form begins with a
		// rule at its top edge.
		add(fm_separator5, cc.xywh(1, 1, 7, 1));

		// ---- label1 ----
		fm_label1.setText("Bezeichnung:");
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
		fm_label1.setForeground(new Color(0x99a3cb));
		fm_label1.setName("label1");
		add(fm_label1, cc.xywh(1, 2, 3, 1));

		// ======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// The constant 50dlu column stops the text field's content from setting the page
			// width, and grow stretches it across the five columns the panel spans.
			fm_panel1.setLayout(new FormLayout("50dlu:grow", "default"));

			// ---- BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte den Text<br />f\u00fcr die Geb\u00fchrenzeile ein.</html>");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		add(fm_panel1, cc.xywh(2, 3, 5, 1));

		// ---- separator4 ----
		fm_separator4.setName("separator4");
		add(fm_separator4, cc.xywh(1, 5, 7, 1));

		// ---- label2 ----
		fm_label2.setText("Berechnung:");
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
		fm_label2.setForeground(new Color(0x99a3cb));
		fm_label2.setName("label2");
		add(fm_label2, cc.xywh(1, 6, 2, 1));

		// ---- Anzahl1Text5 ----
		fm_Anzahl1Text5.setText("Kopien (s/w):");
		fm_Anzahl1Text5.setName("Anzahl1Text5");
		add(fm_Anzahl1Text5, cc.xy(2, 7));

		// ---- AnzahlKopieSpin ----
		fm_AnzahlKopieSpin.setToolTipText("<html>Geben Sie bitte die Anzahl<br />der anrechenbaren Kopien<br />(bei den Ziffern b und c die<br />Anzahl der Kopien \u00fcber 50) ein.</html>");
		fm_AnzahlKopieSpin.setName("AnzahlKopieSpin");
		// Every count row follows the same three-cell pattern: caption in column 2, entry in 4,
		// fee text in 6.
		add(fm_AnzahlKopieSpin, cc.xy(4, 7));

		// ---- AnzahlKopienText ----
		fm_AnzahlKopienText.setToolTipText("<html>Die Geb\u00fchr f\u00fcr die gefertigten Kopien.</html>");
		fm_AnzahlKopienText.setForeground(new Color(0x99a3cb));
		fm_AnzahlKopienText.setName("AnzahlKopienText");
		add(fm_AnzahlKopienText, cc.xy(6, 7));

		// ---- Farb2013Label ----
		fm_Farb2013Label.setText("Kopien (farbig):");
		fm_Farb2013Label.setName("Farb2013Label");
		add(fm_Farb2013Label, cc.xy(2, 9));

		// ---- AnzahlFarbKopieSpin ----
		fm_AnzahlFarbKopieSpin.setToolTipText("<html>Geben Sie bitte die Anzahl<br />der anrechenbaren Kopien<br />(bei den Ziffern b und c die<br />Anzahl der Kopien \u00fcber 50) ein.</html>");
		fm_AnzahlFarbKopieSpin.setName("AnzahlFarbKopieSpin");
		add(fm_AnzahlFarbKopieSpin, cc.xy(4, 9));

		// ---- AnzahlFarbKopienText ----
		fm_AnzahlFarbKopienText.setToolTipText("<html>Die Geb\u00fchr f\u00fcr die gefertigten Kopien.</html>");
		fm_AnzahlFarbKopienText.setBackground(new Color(0xeeeeee));
		fm_AnzahlFarbKopienText.setForeground(new Color(0x99a3cb));
		fm_AnzahlFarbKopienText.setName("AnzahlFarbKopienText");
		add(fm_AnzahlFarbKopienText, cc.xy(6, 9));

		// ======== panel2 ========
		{
			fm_panel2.setName("panel2");
			// Wrapping the note in a panel with a constant-width column keeps the long HTML text
			// from widening the page; the column grows to the width the panel spans.
			fm_panel2.setLayout(new FormLayout("50dlu:grow", "default"));

			// ---- Hinweis2013Label ----
			fm_Hinweis2013Label.setText("<html><p>Werden mehr als 3 Dateien in einem Arbeitsgang \u00fcbermittelt, wird anstelle der Einzeldateien jeder Arbeitsgang mit 5,00 \u20ac verg\u00fctet. </p>");
			fm_Hinweis2013Label.setFont(fm_Hinweis2013Label.getFont().deriveFont(fm_Hinweis2013Label.getFont().getSize() - 2f));
			fm_Hinweis2013Label.setForeground(new Color(0x8b97c4));
			fm_Hinweis2013Label.setName("Hinweis2013Label");
			fm_panel2.add(fm_Hinweis2013Label, cc.xy(1, 1));
		}
		// Row 10 is bottom-aligned and at least 20dlu tall, so a short note rests just above the
		// 4dlu spacer before the file rows.
		add(fm_panel2, cc.xywh(2, 10, 5, 1));

		// ---- Anzahl2Text5 ----
		fm_Anzahl2Text5.setText("Anzahl Einzeldateien:");
		fm_Anzahl2Text5.setName("Anzahl2Text5");
		add(fm_Anzahl2Text5, cc.xy(2, 12));

		// ---- AnzahlDateiSpin ----
		fm_AnzahlDateiSpin.setToolTipText("<html>Geben Sie bitte die Anzahl der kopierten Dateien ein.</html>");
		fm_AnzahlDateiSpin.setName("AnzahlDateiSpin");
		add(fm_AnzahlDateiSpin, cc.xy(4, 12));

		// ---- AnzahlDateiText ----
		fm_AnzahlDateiText.setToolTipText("<html>Die Geb\u00fchr f\u00fcr die kopierten Dateien.</html>");
		fm_AnzahlDateiText.setForeground(new Color(0x99a3cb));
		fm_AnzahlDateiText.setName("AnzahlDateiText");
		add(fm_AnzahlDateiText, cc.xy(6, 12));

		// ---- Block2013Label ----
		fm_Block2013Label.setText("Anzahl Arbeitsg\u00e4nge:");
		fm_Block2013Label.setName("Block2013Label");
		add(fm_Block2013Label, cc.xy(2, 14));

		// ---- AnzahlBlockDateiSpin ----
		fm_AnzahlBlockDateiSpin.setToolTipText("<html>Geben Sie bitte die Anzahl der kopierten Dateien ein.</html>");
		fm_AnzahlBlockDateiSpin.setName("AnzahlBlockDateiSpin");
		add(fm_AnzahlBlockDateiSpin, cc.xy(4, 14));

		// ---- AnzahlBlockDateiText ----
		fm_AnzahlBlockDateiText.setToolTipText("<html>Die Geb\u00fchr f\u00fcr die kopierten Dateien.</html>");
		fm_AnzahlBlockDateiText.setForeground(new Color(0x99a3cb));
		fm_AnzahlBlockDateiText.setName("AnzahlBlockDateiText");
		add(fm_AnzahlBlockDateiText, cc.xy(6, 14));

		// ---- separator3 ----
		fm_separator3.setToolTipText(" ");
		fm_separator3.setName("separator3");
		// The 9dlu spacer in row 15 separates this rule from the last count row.
		add(fm_separator3, cc.xywh(1, 16, 7, 1));

		// ---- label3 ----
		fm_label3.setText("Ergebnis:");
		// A size two points below the current font marks this as a section heading, matching the
		// Bezeichnung and Berechnung headings.
		fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
		fm_label3.setForeground(new Color(0x99a3cb));
		fm_label3.setName("label3");
		add(fm_label3, cc.xywh(1, 17, 2, 1));

		// ---- WertText5 ----
		fm_WertText5.setText("Geb\u00fchr:");
		fm_WertText5.setName("WertText5");
		add(fm_WertText5, cc.xy(2, 18));

		// ---- GebuehrEdit ----
		fm_GebuehrEdit.setToolTipText("<html>Dieses Feld k\u00f6nnen Sie nicht bearbeiten,<br />es zeigt Ihnen die Geb\u00fchren an, die sich<br />aus dem Streitwert und dem (eingegebenen<br />oder fest vergebenen) Satz ergeben.</html>");
		// The total is a label: it is non-focusable so tabbing skips it, and the line border with
		// padding makes it look like a boxed field.
		fm_GebuehrEdit.setFocusable(false);
		fm_GebuehrEdit.setBorder(new CompoundBorder(new LineBorder(new Color(0x99a3cb)), new EmptyBorder(1, 6, 1, 6)));
		fm_GebuehrEdit.setForeground(new Color(0x6675b1));
		fm_GebuehrEdit.setName("GebuehrEdit");
		add(fm_GebuehrEdit, cc.xy(4, 18));
	}

	/**
	 * With no access modifier, these fields are visible to every class in this package, which is
	 * how values get in and out of the form.
	 */
	JSeparator fm_separator5;
	JLabel fm_label1;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
	JSeparator fm_separator4;
	JLabel fm_label2;
	JLabel fm_Anzahl1Text5;
	JUpDownTextField fm_AnzahlKopieSpin;
	JLabel fm_AnzahlKopienText;
	JLabel fm_Farb2013Label;
	JUpDownTextField fm_AnzahlFarbKopieSpin;
	JLabel fm_AnzahlFarbKopienText;
	JPanel fm_panel2;
	JLabel fm_Hinweis2013Label;
	JLabel fm_Anzahl2Text5;
	JUpDownTextField fm_AnzahlDateiSpin;
	JLabel fm_AnzahlDateiText;
	JLabel fm_Block2013Label;
	JUpDownTextField fm_AnzahlBlockDateiSpin;
	JLabel fm_AnzahlBlockDateiText;
	JSeparator fm_separator3;
	JLabel fm_label3;
	JLabel fm_WertText5;
	JLabel fm_GebuehrEdit;
}
