/*
 * Abstract page for choosing a document template. It places area and document-type combos on top,
 * a search field with an info button below, and a single-selection template table filling the
 * rest, all in a MigLayout grid. The constructor builds the components and then styles the info
 * button. Subclasses then fill the combos and table model and wire listeners through the
 * package-private fields once super() returns. Two further combos, for file type and country, are
 * also created and given tooltips here.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocVorlageAuswahlPage extends SwingMyPage {
	public Ui_DocVorlageAuswahlPage() {
		initComponents();

        // This must come after initComponents, because fm_InfoButton is null until then. These
        // client properties are hints read by the macOS Aqua look and feel for a textured,
        // transparent button.
        fm_InfoButton.putClientProperty("JButton.buttonType", "textured");
		fm_InfoButton.putClientProperty("JButton.texturedTransparent", "true");
	}

	JLabel fm_label4;
        JComboBox fm_BereichCombo;
        JLabel fm_label1;
        JComboBox fm_DokumentTypCombo;
        JLabel fm_label3;
        JPanel fm_panel1;
        JInfoTextField fm_BezeichnungEdit;
        JButton fm_InfoButton;
        JScrollPane fm_scrollPane1;
        JTable fm_VorlagenView;
        JLabel fm_label2;
        JComboBox fm_DateiTypCombo;
        JComboBox fm_LandCombo;
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_label4 = new JLabel();
		fm_BereichCombo = new JComboBox<>();
		fm_label1 = new JLabel();
		fm_DokumentTypCombo = new JComboBox<>();
		fm_label3 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JInfoTextField();
		fm_InfoButton = new JButton();
		fm_scrollPane1 = new JScrollPane();
		fm_VorlagenView = new JTable();
		fm_label2 = new JLabel();
		fm_DateiTypCombo = new JComboBox<>();
		fm_LandCombo = new JComboBox<>();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// The four columns are a 98apt label column that never shrinks, the area combo, a centered
		// 60apt label column, and the type combo. Columns 1 and 3 both grow at weight 30 and split
		// extra width evenly. The rows are a 5-pixel spacer, two 24apt input rows, a 15-pixel
		// spacer, and the table row. Only the table row grows, so all extra height goes to the
		// table.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[98apt,shrink 0,fill]" +
			"6apt[150apt,grow 30,fill]" +
			"[60apt,shrink 0,center]" +
			"6apt[150apt,grow 30,fill]",
			// rows
			"[5,center]" +
			"0[24apt,shrink 0,fill]" +
			"6apt[24apt,shrink 0,fill]" +
			"6apt[15,center]" +
			"0[grow,fill]"));

		// ---- label4 ----
		fm_label4.setText("Bereich:");
		fm_label4.setName("label4");
		// gapx 1 puts a one-pixel gap before the label. The other two captions in column 0 and
		// column 2 use the same offset.
		add(fm_label4, "cell 0 1,gapx 1");

		// ---- BereichCombo ----
		fm_BereichCombo.setName("BereichCombo");
		add(fm_BereichCombo, "cell 1 1");

		// ---- label1 ----
		fm_label1.setText("Typ:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 2 1,gapx 1");

		// ---- DokumentTypCombo ----
		fm_DokumentTypCombo.setName("DokumentTypCombo");
		add(fm_DokumentTypCombo, "cell 3 1");

		// ---- label3 ----
		fm_label3.setText("Bezeichnung:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 2,gapx 1");

		// ======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// A nested panel lets the search field and its button share the span of columns 1 to 3
			// in row 2. The field column grows, a 3dlu gap follows, and the button gets a fixed
			// 28px column.
			fm_panel1.setLayout(new FormLayout(
				"default:grow, 3dlu, 28px",
				"fill:default"));

			// ---- BezeichnungEdit ----
			fm_BezeichnungEdit.setInfoText("mehrere (Teil-) Suchbegriffe m\u00f6glich");
			fm_BezeichnungEdit.setDeleteButton(true);
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));

			// ---- InfoButton ----
			fm_InfoButton.setIcon(new ImageIcon(getClass().getResource("/icons/info16.png")));
			fm_InfoButton.setName("InfoButton");
			fm_panel1.add(fm_InfoButton, cc.xy(3, 1));
		}
		add(fm_panel1, "cell 1 2 3 1");

		// ======== scrollPane1 ========
		{
			// The preferred sizes aim for roughly 470 by 255 pixels of table viewport, with the
			// scroll pane two pixels wider. With horizontal scrolling off, the table is held to
			// the visible width.
			fm_scrollPane1.setPreferredSize(new Dimension(472, 255));
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			// ---- VorlagenView ----
			fm_VorlagenView.setPreferredScrollableViewportSize(new Dimension(470, 255));
			// Single selection means at most one template row is chosen at any time.
			fm_VorlagenView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// This starts as an empty model with no columns and no rows. A subclass must set a
			// filled model before any template appears.
			fm_VorlagenView.setModel(new DefaultTableModel());
			fm_VorlagenView.setName("VorlagenView");
			fm_scrollPane1.setViewportView(fm_VorlagenView);
		}
		// The scroll pane spans all four columns of row 4, the only growing row.
		add(fm_scrollPane1, "cell 0 4 4 1");

		// ---- label2 ----
		fm_label2.setText("Dateityp:");
		fm_label2.setName("label2");
		// ---- DateiTypCombo ----
		fm_DateiTypCombo.setToolTipText("" +
			"<html>W\u00e4hlen Sie einen Dateityp aus<br />" +
			"(z. B. &bdquo;Textdokument&rdquo;, &bdquo;Tabelle&rdquo;<br />" +
			"usw). Es werden nur diejenigen<br />" +
			"Dateitypen angezeigt, f\u00fcr die eine<br />" +
			"Vorlage vorhanden ist.</html>");
		// According to its tooltip, this combo lists only the file types for which a template
		// exists.
		fm_DateiTypCombo.setName("DateiTypCombo");
		// ---- LandCombo ----
		fm_LandCombo.setToolTipText("<html>Bitte w\u00e4hlen Sie das Land aus,<br />zu dem die Vorlage geh\u00f6rt. Es<br />" +
			"werden nur diejenigen<br />Vorlagen dargestellt, die zu<br />" +
			"dem eingestellten Land<br />" +
			"geh\u00f6ren.</html>");
		// According to its tooltip, only templates belonging to the country selected here are
		// listed.
		fm_LandCombo.setName("LandCombo");
		// //GEN-END:initComponents
	}
}
