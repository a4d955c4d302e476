/*
 * Builds a page that asks whether a person should still be joined to a file after a collision was
 * found. It shows a templated sentence naming person, role and file, a fixed explanation, and
 * options to lock the file and to save a check log. Three tables below list direct, representation
 * and group collisions. Everything sits in one MigLayout column above a bottom bar with abort and
 * confirm buttons. The constructor builds the components first, and only then sets a client
 * property on the abort button.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_BeteiligungKollisionDialog extends SwingMyFramePage
{
	private static final long serialVersionUID = 1L;

	JPanel fm_ContentPanel;

	JLabel fm_HinweisLabel;

	JLabel fm_label2;

	JCheckBox fm_AkteSperrenCheck;

	JCheckBox fm_ProtokollZurAkteCheck;

	JLabel fm_separator5;

	JScrollPane fm_scrollPane1;

	JTable fm_DirekteKolliView;

	JLabel fm_separator7;

	JScrollPane fm_scrollPane2;

	JTable fm_VertreterKolliView;

	JLabel fm_separator8;

	JScrollPane fm_GruppeKolliScrollView;

	JTable fm_GruppeKolliView;

	JPanel fm_ButtonPanel;

	JButton fm_AbbruchButton;

	JButton fm_OkBiutton;

	JButton fm_HilfeButton;

	public Ui_BeteiligungKollisionDialog()
	{
		initComponents();
		// "segmentedTextured" is a macOS Aqua look and feel style hint. It is applied only to the
		// abort button, after initComponents has created it.
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "segmentedTextured");
	}

	private void initComponents()
	{
		fm_ContentPanel = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_AkteSperrenCheck = new JCheckBox();
		fm_ProtokollZurAkteCheck = new JCheckBox();
		fm_separator5 = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_DirekteKolliView = new JTable();
		fm_separator7 = new JLabel();
		fm_scrollPane2 = new JScrollPane();
		fm_VertreterKolliView = new JTable();
		fm_separator8 = new JLabel();
		fm_GruppeKolliScrollView = new JScrollPane();
		fm_GruppeKolliView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_OkBiutton = new JButton();
		fm_HilfeButton = new JButton();

		setName("this");
		setLayout(new BorderLayout());

		// ======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// A single column at least 207apt wide holds everything, in ten rows. Row 0 is the
			// sentence, row 1 the explanation, rows 2 and 3 the check boxes, then come three pairs
			// of a 12apt caption row and a 119apt table row. The table rows all grow with the same
			// weight, so extra height is shared equally among the three tables.
			fm_ContentPanel.setLayout(new MigLayout(

					"insets 0,hidemode 3,gap 0 0",

					// columns
					"12apt" +
							"[207apt:n,grow,fill]" +
							"12apt",

					// rows
					"12apt" +
							"[shrink 0,center]" +
							"6apt" +
							"[51apt:n,shrink 0,center]" +
							"6apt" +
							"[center]" +
							"6apt" +
							"[shrink 0,center]" +
							"12apt" +
							"[12apt,shrink 0,center]" +
							"0" +
							"[119apt,grow,fill]" +
							"6apt" +
							"[12apt,shrink 0,center]" +
							"0" +
							"[119apt,grow,fill]" +
							"6apt" +
							"[12apt,shrink 0,center]" +
							"0" +
							"[119apt,grow,fill]" +
							"12apt"));

			// ---- HinweisLabel ----
			fm_HinweisLabel.setText(
					"<html><p style=\"font-size:1em;color:#777788;margin:0\"><span style=\"font-weight:bold;"
							+ "color:#304090\">%s</span> soll als <span style=\"font-weight:bold;color:#304090"
							+ "\">%s</span> an der Akte <span style=\"font-weight:bold;color:#304090\">%s</span> beteiligt werden.</p></html>");
			// The text set above is a template. Its three %s slots, in order person, role and
			// file, are not filled here.
			fm_HinweisLabel.setName("HinweisLabel");
			fm_ContentPanel.add(fm_HinweisLabel, "cell 0 0");

			// ---- label2 ----
			fm_label2.setText("<html><p style=\"font-size:1em;color:#777788"
					+ ";margin:0;\">Bei dieser Beteiligung wurde eine Kollision festgestellt. Bitte entscheiden Sie, ob Sie die Person dennoch beteiligen möchten.</p></html>");
			fm_label2.setName("label2");
			// The explanation row is at least 51apt high, giving the HTML paragraph room when it
			// wraps over several lines.
			fm_ContentPanel.add(fm_label2, "cell 0 1");

			// ---- AkteSperrenCheck ----
			fm_AkteSperrenCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
			// With the text to the right and a left-to-right orientation, the box sits at the left
			// edge and its label follows it.
			fm_AkteSperrenCheck.setHorizontalAlignment(SwingConstants.LEFT);
			// Not focusable, so Tab skips the box. setHideActionText(true) keeps an attached
			// Action's name from being shown as the box text.
			fm_AkteSperrenCheck.setFocusable(false);
			fm_AkteSperrenCheck.setName("SperrCheck");
			fm_AkteSperrenCheck.setHideActionText(true);
			fm_AkteSperrenCheck.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			fm_AkteSperrenCheck.setText("Akte zur weiteren Überprüfung sperren");
			fm_ContentPanel.add(fm_AkteSperrenCheck, "cell 0 2");

			// ---- ProtokollZurAkteCheck ----
			fm_ProtokollZurAkteCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
			// Configured the same way as the lock option, so both boxes line up in the single
			// column.
			fm_ProtokollZurAkteCheck.setHorizontalAlignment(SwingConstants.LEFT);
			fm_ProtokollZurAkteCheck.setFocusable(false);
			fm_ProtokollZurAkteCheck.setName("SperrCheck");
			fm_ProtokollZurAkteCheck.setHideActionText(true);
			fm_ProtokollZurAkteCheck.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			fm_ProtokollZurAkteCheck.setText("Prüfprotokoll zur Akte speichern");
			fm_ContentPanel.add(fm_ProtokollZurAkteCheck, "cell 0 3");

			// ---- separator5 ----
			fm_separator5.setText("<html><span style=\"font-size:0.8em;color:#777788;\">Direkte Kollisionen: </span></html>");
			// The separator fields are plain JLabels used as small grey HTML captions, each above
			// one table.
			fm_separator5.setName("separator5");
			fm_ContentPanel.add(fm_separator5, "cell 0 4");

			// ======== scrollPane1 ========
			{
				fm_scrollPane1.setName("scrollPane1");

				// ---- DirekteKolliView ----
				fm_DirekteKolliView.setName("DirekteKolliView");
				// Each table sits in its own scroll pane, and the pane rather than the table is
				// added to the grid. The table header and scrolling therefore come from the pane.
				fm_scrollPane1.setViewportView(fm_DirekteKolliView);
			}
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 5");

			// ---- separator7 ----
			fm_separator7.setText("<html><span style=\"font-size:0.8em;color:#777788;\">Kollision über Vertretungsverhältnisse: </span></html>");
			fm_separator7.setName("separator7");
			fm_ContentPanel.add(fm_separator7, "cell 0 6");

			// ======== scrollPane2 ========
			{
				fm_scrollPane2.setName("scrollPane2");

				// ---- VertreterKolliView ----
				fm_VertreterKolliView.setName("VertreterKolliView");
				fm_scrollPane2.setViewportView(fm_VertreterKolliView);
			}
			fm_ContentPanel.add(fm_scrollPane2, "cell 0 7");

			// ---- separator8 ----
			fm_separator8.setText("<html><span style=\"font-size:0.8em;color:#777788;\">Kollision von Mitgliedern von Personengruppe: </span></html>");
			fm_separator8.setName("separator8");
			fm_ContentPanel.add(fm_separator8, "cell 0 8");

			// ======== GruppeKolliScrollView ========
			{
				fm_GruppeKolliScrollView.setName("GruppeKolliScrollView");

				// ---- GruppeKolliView ----
				fm_GruppeKolliView.setName("GruppeKolliView");
				fm_GruppeKolliScrollView.setViewportView(fm_GruppeKolliView);
			}
			fm_ContentPanel.add(fm_GruppeKolliScrollView, "cell 0 9");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Columns 0 and 2 keep the buttons at natural width. Column 1, at least 32apt wide,
			// grows and pushes abort to the left and confirm to the right. The row has no gap
			// above it because the content panel already ends with 12apt, and "26:n" makes the row
			// at least 26 pixels high.
			fm_ButtonPanel.setLayout(new MigLayout(

					"insets 0,hidemode 3,gap 0 0",

					// columns
					"12apt" +
							"[shrink 0,fill]" +
							"0" +
							"[32apt:n,grow,fill]" +
							"0" +
							"[shrink 0,fill]" +
							"12apt",

					// rows
					"0" +
							"[26:n,shrink 0,center]" +
							"12apt"));

			// ---- AbbruchButton ----
			fm_AbbruchButton.setText("Vorgang abbrechen");
			fm_AbbruchButton.setToolTipText(
					"<html>Bricht den Dialog ab und<br />verwirft sämtliche Eingaben<br />oder Änderungen.</html>");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, "cell 0 0");

			// ---- OkBiutton ----
			fm_OkBiutton.setText("Person beteiligen");
			fm_OkBiutton.setToolTipText(
					"<html>Korrektur der Frist<br />\n" +
							"Klicken Sie auf diese Schaltfläche,<br />" +
							"wenn Sie die Frist korrigieren möchten.<br /> \n" +
							"Eine Korrektur der Frist ist nur möglich,<br />" +
							"solange sie notiert, aber noch nicht<br />" +
							"bestätigt ist. Andernfalls ist diese Schaltfläche<br" +
							" />nicht aktiv und kann nicht ausgewählt werden.</html>");
			fm_OkBiutton.setName("OkBiutton");
			fm_ButtonPanel.add(fm_OkBiutton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		// ---- HilfeButton ----
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
	}
}
