/*
 * Abstract page that lays out shipping-status inputs for four channels (letter, fax, mail and
 * E-Justice) in one MigLayout grid. Each channel has a status combo, a dispatch date field and a
 * delivery date field. The constructor builds and places every component but leaves the combos
 * without items and the date fields empty. A subclass therefore fills models, reads values and
 * attaches listeners through the package-private fields after super() returns. The channel blocks
 * repeat one column pattern, with full-width separators between them and growing empty rows above
 * and below.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocVersandStatusPage extends SwingMyPage {
	public Ui_DocVersandStatusPage() {
		initComponents();
	}

	/**
	 * Component fields are package-private, so subclasses in this package reach them directly.
	 * Each field stays null until initComponents runs from the constructor, which happens before
	 * any subclass field initializer.
	 */
	JLabel fm_SystemText;
        JComboBox fm_BriefStatusCombo;
        JLabel fm_BriefVersandLabel;
        /**
         * Each date input, this one included, is a JPopTextField rather than a JComboBox, whatever
         * its name says, so code reading dates must use that type.
         */
        JPopTextField fm_BriefVersanddatumCombo;
        JLabel fm_BriefZustellLabel;
        JPopTextField fm_BriefzustellDatumCombo;
        /**
         * The three separators divide the four channel blocks. label4, label6 and label8 carry the
         * captions Fax:, Mail: and E-Justice:, while fm_SystemText carries Brief:.
         */
        JSeparator fm_separator1;
        JLabel fm_label4;
        JComboBox fm_FaxStatusCombo;
        JLabel fm_FaxVersandLabel;
        JPopTextField fm_FaxVersanddatumCombo;
        JLabel fm_FaxZustellLabel;
        JPopTextField fm_FaxZustelldatumCombo;
        JSeparator fm_separator2;
        JLabel fm_label6;
        JComboBox fm_MailStatusCombo;
        JLabel fm_MailVersandLabel;
        JPopTextField fm_MailVersanddatumCombo;
        JLabel fm_MailZustellLabel;
        JPopTextField fm_MailZustelldatumCombo;
        JSeparator fm_separator3;
        JLabel fm_label8;
        JComboBox fm_EJusticeStatusCombo;
        JLabel fm_EjusticeVersandLabel;
        JPopTextField fm_EJusticeVersanddatumCombo;
        JLabel fm_EjusticeZustellLabel;
        JPopTextField fm_EJusticeZustelldatumCombo;
	/**
	 * Creates all components first, then configures and adds them channel by channel. Position
	 * comes only from the explicit cell constraint given to each add, never from the order of the
	 * add calls.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_SystemText = new JLabel();
		fm_BriefStatusCombo = new JComboBox<>();
		fm_BriefVersandLabel = new JLabel();
		fm_BriefVersanddatumCombo = new JPopTextField();
		fm_BriefZustellLabel = new JLabel();
		fm_BriefzustellDatumCombo = new JPopTextField();
		fm_separator1 = new JSeparator();
		fm_label4 = new JLabel();
		fm_FaxStatusCombo = new JComboBox<>();
		fm_FaxVersandLabel = new JLabel();
		fm_FaxVersanddatumCombo = new JPopTextField();
		fm_FaxZustellLabel = new JLabel();
		fm_FaxZustelldatumCombo = new JPopTextField();
		fm_separator2 = new JSeparator();
		fm_label6 = new JLabel();
		fm_MailStatusCombo = new JComboBox<>();
		fm_MailVersandLabel = new JLabel();
		fm_MailVersanddatumCombo = new JPopTextField();
		fm_MailZustellLabel = new JLabel();
		fm_MailZustelldatumCombo = new JPopTextField();
		fm_separator3 = new JSeparator();
		fm_label8 = new JLabel();
		fm_EJusticeStatusCombo = new JComboBox<>();
		fm_EjusticeVersandLabel = new JLabel();
		fm_EJusticeVersanddatumCombo = new JPopTextField();
		fm_EjusticeZustellLabel = new JLabel();
		fm_EJusticeZustelldatumCombo = new JPopTextField();

		// ======== this ========
		setBorder(null);
		setName("this");
		// Four columns hold the channel caption (minimum 69apt), the status combo, the date
		// caption and the date field. Columns 0 and 2 never shrink. Only columns 1 and 3 grow,
		// both at weight 50, so extra width is split evenly between combo and date field. hidemode
		// 3 makes a hidden component take no space and drops its gaps, so hiding a channel's parts
		// does not leave blank cells.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[69apt:n,shrink 0,fill]" +
			"6apt[92apt,grow 50,fill]" +
			"24apt[92apt,shrink 0,fill]" +
			"6apt[138apt,grow 50,fill]" +
			"12apt",
			// rows
			"0[12apt,grow 50,fill]" +
			"0[shrink 0,fill]" +
			"3apt[shrink 0,fill]" +
			"3apt[12apt,grow 20,shrink 0,center]" +
			"3apt[shrink 0,fill]" +
			"3apt[shrink 0,fill]" +
			"3apt[12apt,grow 20,shrink 0,center]" +
			"3apt[shrink 0,fill]" +
			"3apt[shrink 0,fill]" +
			"3apt[12apt,grow 20,shrink 0,center]" +
			"3apt[shrink 0,fill]" +
			"3apt[shrink 0,fill]" +
			"0[12apt,grow 50,fill]" +
			"0"));

		// ---- SystemText ----
		fm_SystemText.setText("Brief:");
		// Derives a font one point smaller than the default, e.g. 13 becomes 12. The 1f matters:
		// getSize() - 1f is a float, which selects deriveFont(float size). An int argument would
		// call deriveFont(int style) and change the style instead. Every text component on this
		// page repeats this step.
		fm_SystemText.setFont(fm_SystemText.getFont().deriveFont(fm_SystemText.getFont().getSize() - 1f));
		fm_SystemText.setName("SystemText");
		// Cells are given as column then row. Rows 0 and 12 are empty padding, and rows 3, 6 and 9
		// hold the separators. Each channel owns two rows: letter 1-2, fax 4-5, mail 7-8 and
		// E-Justice 10-11. The first row has caption, status, dispatch label and field; the second
		// has only the delivery label and field in columns 2 and 3.
		add(fm_SystemText, "cell 0 1");

		// ---- BriefStatusCombo ----
		fm_BriefStatusCombo.setToolTipText("<html>W\u00e4hlen Sie bitte den Status des Briefversands.</html>");
		fm_BriefStatusCombo.setFont(fm_BriefStatusCombo.getFont().deriveFont(fm_BriefStatusCombo.getFont().getSize() - 1f));
		fm_BriefStatusCombo.setName("BriefStatusCombo");
		add(fm_BriefStatusCombo, "cell 1 1");

		// ---- BriefVersandLabel ----
		fm_BriefVersandLabel.setText("Versanddatum:");
		fm_BriefVersandLabel.setFont(fm_BriefVersandLabel.getFont().deriveFont(fm_BriefVersandLabel.getFont().getSize() - 1f));
		// The date captions are gray while channel captions keep the default color, which sets the
		// per-channel titles apart from the field labels.
		fm_BriefVersandLabel.setForeground(Color.gray);
		fm_BriefVersandLabel.setName("BriefVersandLabel");
		add(fm_BriefVersandLabel, "cell 2 1");

		// ---- BriefVersanddatumCombo ----
		fm_BriefVersanddatumCombo.setToolTipText("" +
			"<html>Geben Sie hier das Versanddatum ein.<br />" +
			"Diese Schaltfl\u00e4che ist nur aktiv, wenn<br />" +
			"als Versandstatus <span style=\"color:blue;font-weight:bold;\">&bdquo;versendet&rdquo;</span><br />" +
			"eingestellt ist.</html> " +
			"");
		fm_BriefVersanddatumCombo.setFont(fm_BriefVersanddatumCombo.getFont().deriveFont(fm_BriefVersanddatumCombo.getFont().getSize() - 1f));
		fm_BriefVersanddatumCombo.setName("BriefVersanddatumCombo");
		add(fm_BriefVersanddatumCombo, "cell 3 1");

		// ---- BriefZustellLabel ----
		fm_BriefZustellLabel.setText("Zustelldatum:");
		fm_BriefZustellLabel.setFont(fm_BriefZustellLabel.getFont().deriveFont(fm_BriefZustellLabel.getFont().getSize() - 1f));
		fm_BriefZustellLabel.setForeground(Color.gray);
		fm_BriefZustellLabel.setName("BriefZustellLabel");
		add(fm_BriefZustellLabel, "cell 2 2");

		// ---- BriefzustellDatumCombo ----
		fm_BriefzustellDatumCombo.setToolTipText("" +
			"<html>Geben Sie hier das Zustelldatum ein.<br />" +
			"Diese Schaltfl\u00e4che ist nur aktiv, wenn<br />" +
			"als Versandstatus <span style=\"color:blue;font-weight:bold;\">&bdquo;zugestellt&rdquo;</span><br />" +
			"eingestellt ist.</html> " +
			"");
		fm_BriefzustellDatumCombo.setFont(fm_BriefzustellDatumCombo.getFont().deriveFont(fm_BriefzustellDatumCombo.getFont().getSize() - 1f));
		fm_BriefzustellDatumCombo.setName("BriefzustellDatumCombo");
		add(fm_BriefzustellDatumCombo, "cell 3 2");

		// ---- separator1 ----
		fm_separator1.setName("separator1");
		// The separator spans all four columns of row 3 and is centered in its 12apt row. Leftover
		// height is split by grow weight: 50 for each padding row and 20 for each separator row,
		// 160 in total. So 160 extra pixels give 50 above, 50 below and 20 to each separator row,
		// while the shrink 0 content rows keep their size.
		add(fm_separator1, "cell 0 3 4 1");

		// ---- label4 ----
		fm_label4.setText("Fax:");
		fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 1f));
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 4");

		// ---- FaxStatusCombo ----
		fm_FaxStatusCombo.setToolTipText("<html>W\u00e4hlen Sie bitte den Status des Faxversands.</html>");
		fm_FaxStatusCombo.setFont(fm_FaxStatusCombo.getFont().deriveFont(fm_FaxStatusCombo.getFont().getSize() - 1f));
		fm_FaxStatusCombo.setName("FaxStatusCombo");
		add(fm_FaxStatusCombo, "cell 1 4");

		// ---- FaxVersandLabel ----
		fm_FaxVersandLabel.setText("Versanddatum:");
		fm_FaxVersandLabel.setFont(fm_FaxVersandLabel.getFont().deriveFont(fm_FaxVersandLabel.getFont().getSize() - 1f));
		fm_FaxVersandLabel.setForeground(Color.gray);
		fm_FaxVersandLabel.setName("FaxVersandLabel");
		add(fm_FaxVersandLabel, "cell 2 4");

		// ---- FaxVersanddatumCombo ----
		fm_FaxVersanddatumCombo.setToolTipText("" +
			"<html>Geben Sie hier das Versanddatum ein.<br />" +
			"Diese Schaltfl\u00e4che ist nur aktiv, wenn<br />" +
			"als Versandstatus <span style=\"color:blue;font-weight:bold;\">&bdquo;versendet&rdquo;</span><br />" +
			"eingestellt ist.</html> " +
			"");
		fm_FaxVersanddatumCombo.setFont(fm_FaxVersanddatumCombo.getFont().deriveFont(fm_FaxVersanddatumCombo.getFont().getSize() - 1f));
		fm_FaxVersanddatumCombo.setName("FaxVersanddatumCombo");
		add(fm_FaxVersanddatumCombo, "cell 3 4");

		// ---- FaxZustellLabel ----
		fm_FaxZustellLabel.setText("Zustelldatum:");
		fm_FaxZustellLabel.setFont(fm_FaxZustellLabel.getFont().deriveFont(fm_FaxZustellLabel.getFont().getSize() - 1f));
		fm_FaxZustellLabel.setForeground(Color.gray);
		fm_FaxZustellLabel.setName("FaxZustellLabel");
		add(fm_FaxZustellLabel, "cell 2 5");

		// ---- FaxZustelldatumCombo ----
		fm_FaxZustelldatumCombo.setToolTipText("" +
			"<html>Geben Sie hier das Zustelldatum ein.<br />" +
			"Diese Schaltfl\u00e4che ist nur aktiv, wenn<br />" +
			"als Versandstatus <span style=\"color:blue;font-weight:bold;\">&bdquo;zugestellt&rdquo;</span><br />" +
			"eingestellt ist.</html> " +
			"");
		fm_FaxZustelldatumCombo.setFont(fm_FaxZustelldatumCombo.getFont().deriveFont(fm_FaxZustelldatumCombo.getFont().getSize() - 1f));
		fm_FaxZustelldatumCombo.setName("FaxZustelldatumCombo");
		add(fm_FaxZustelldatumCombo, "cell 3 5");

		// ---- separator2 ----
		fm_separator2.setName("separator2");
		// This separator closes the fax block, just as row 3 closes the letter block.
		add(fm_separator2, "cell 0 6 4 1");

		// ---- label6 ----
		fm_label6.setText("Mail:");
		fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 1f));
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 7");

		// ---- MailStatusCombo ----
		fm_MailStatusCombo.setToolTipText("<html>W\u00e4hlen Sie bitte den Status des Mailversands.</html>");
		fm_MailStatusCombo.setFont(fm_MailStatusCombo.getFont().deriveFont(fm_MailStatusCombo.getFont().getSize() - 1f));
		fm_MailStatusCombo.setName("MailStatusCombo");
		add(fm_MailStatusCombo, "cell 1 7");

		// ---- MailVersandLabel ----
		fm_MailVersandLabel.setText("Versanddatum:");
		fm_MailVersandLabel.setFont(fm_MailVersandLabel.getFont().deriveFont(fm_MailVersandLabel.getFont().getSize() - 1f));
		fm_MailVersandLabel.setForeground(Color.gray);
		fm_MailVersandLabel.setName("MailVersandLabel");
		add(fm_MailVersandLabel, "cell 2 7");

		// ---- MailVersanddatumCombo ----
		fm_MailVersanddatumCombo.setToolTipText("" +
			"<html>Geben Sie hier das Versanddatum ein.<br />" +
			"Diese Schaltfl\u00e4che ist nur aktiv, wenn<br />" +
			"als Versandstatus <span style=\"color:blue;font-weight:bold;\">&bdquo;versendet&rdquo;</span><br />" +
			"eingestellt ist.</html> " +
			"");
		fm_MailVersanddatumCombo.setFont(fm_MailVersanddatumCombo.getFont().deriveFont(fm_MailVersanddatumCombo.getFont().getSize() - 1f));
		fm_MailVersanddatumCombo.setName("MailVersanddatumCombo");
		add(fm_MailVersanddatumCombo, "cell 3 7");

		// ---- MailZustellLabel ----
		fm_MailZustellLabel.setText("Zustelldatum:");
		fm_MailZustellLabel.setFont(fm_MailZustellLabel.getFont().deriveFont(fm_MailZustellLabel.getFont().getSize() - 1f));
		fm_MailZustellLabel.setForeground(Color.gray);
		fm_MailZustellLabel.setName("MailZustellLabel");
		add(fm_MailZustellLabel, "cell 2 8");

		// ---- MailZustelldatumCombo ----
		fm_MailZustelldatumCombo.setToolTipText("" +
			"<html>Geben Sie hier das Zustelldatum ein.<br />" +
			"Diese Schaltfl\u00e4che ist nur aktiv, wenn<br />" +
			"als Versandstatus <span style=\"color:blue;font-weight:bold;\">&bdquo;zugestellt&rdquo;</span><br />" +
			"eingestellt ist.</html> " +
			"");
		fm_MailZustelldatumCombo.setFont(fm_MailZustelldatumCombo.getFont().deriveFont(fm_MailZustelldatumCombo.getFont().getSize() - 1f));
		fm_MailZustelldatumCombo.setName("MailZustelldatumCombo");
		add(fm_MailZustelldatumCombo, "cell 3 8");

		// ---- separator3 ----
		fm_separator3.setName("separator3");
		// The last separator, in row 9, sits between the mail and E-Justice blocks.
		add(fm_separator3, "cell 0 9 4 1");

		// ---- label8 ----
		fm_label8.setText("E-Justice:");
		fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize() - 1f));
		fm_label8.setName("label8");
		add(fm_label8, "cell 0 10");

		// ---- EJusticeStatusCombo ----
		fm_EJusticeStatusCombo.setToolTipText("<html>W\u00e4hlen Sie bitte den Status des Versands \u00fcber E-Justice.</html>");
		fm_EJusticeStatusCombo.setFont(fm_EJusticeStatusCombo.getFont().deriveFont(fm_EJusticeStatusCombo.getFont().getSize() - 1f));
		fm_EJusticeStatusCombo.setName("EJusticeStatusCombo");
		add(fm_EJusticeStatusCombo, "cell 1 10");

		// ---- EjusticeVersandLabel ----
		fm_EjusticeVersandLabel.setText("Versanddatum:");
		fm_EjusticeVersandLabel.setFont(fm_EjusticeVersandLabel.getFont().deriveFont(fm_EjusticeVersandLabel.getFont().getSize() - 1f));
		fm_EjusticeVersandLabel.setForeground(Color.gray);
		fm_EjusticeVersandLabel.setName("EjusticeVersandLabel");
		add(fm_EjusticeVersandLabel, "cell 2 10");

		// ---- EJusticeVersanddatumCombo ----
		fm_EJusticeVersanddatumCombo.setToolTipText("" +
			"<html>Geben Sie hier das Versanddatum ein.<br />" +
			"Diese Schaltfl\u00e4che ist nur aktiv, wenn<br />" +
			"als Versandstatus <span style=\"color:blue;font-weight:bold;\">&bdquo;versendet&rdquo;</span><br />" +
			"eingestellt ist.</html> " +
			"");
		fm_EJusticeVersanddatumCombo.setFont(fm_EJusticeVersanddatumCombo.getFont().deriveFont(fm_EJusticeVersanddatumCombo.getFont().getSize() - 1f));
		fm_EJusticeVersanddatumCombo.setName("EJusticeVersanddatumCombo");
		add(fm_EJusticeVersanddatumCombo, "cell 3 10");

		// ---- EjusticeZustellLabel ----
		fm_EjusticeZustellLabel.setText("Zustelldatum:");
		fm_EjusticeZustellLabel.setFont(fm_EjusticeZustellLabel.getFont().deriveFont(fm_EjusticeZustellLabel.getFont().getSize() - 1f));
		fm_EjusticeZustellLabel.setForeground(Color.gray);
		fm_EjusticeZustellLabel.setName("EjusticeZustellLabel");
		add(fm_EjusticeZustellLabel, "cell 2 11");

		// ---- EJusticeZustelldatumCombo ----
		fm_EJusticeZustelldatumCombo.setToolTipText("" +
			"<html>Geben Sie hier das Zustelldatum ein.<br />" +
			"Diese Schaltfl\u00e4che ist nur aktiv, wenn<br />" +
			"als Versandstatus <span style=\"color:blue;font-weight:bold;\">&bdquo;zugestellt&rdquo;</span><br />" +
			"eingestellt ist.</html> " +
			"");
		fm_EJusticeZustelldatumCombo.setFont(fm_EJusticeZustelldatumCombo.getFont().deriveFont(fm_EJusticeZustelldatumCombo.getFont().getSize() - 1f));
		fm_EJusticeZustelldatumCombo.setName("EJusticeZustelldatumCombo");
		// This is the final placement in the grid. A fifth channel would need three more row specs
		// (a separator row and two content rows) inserted before the bottom padding row, which
		// would then move from index 12 to 15.
		add(fm_EJusticeZustelldatumCombo, "cell 3 11");
		// //GEN-END:initComponents
	}
}
