package de.zenlatro.gui.easydocument;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

//BEGIN JFORMDESIGNER DO NOT EDIT!!

//<editor-fold defaultstate="collapsed" desc="JFormDesigner Auswahlpage generated code">
public abstract class Ui_EasyDocAuswahlPage extends SwingMyPage {
	public Ui_EasyDocAuswahlPage() {
		initComponents();
	}


	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  DO NOT EDIT!!

		fm_DocVorlageNeuButton = new CommandLineButton();
		fm_DocVorlageAendernButton = new CommandLineButton();

		//======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"[48apt,grow,shrink 0,fill]" +
			"0[360apt,shrink 0,fill]" +
			"0[48apt,grow,shrink 0,fill]" +
			"0",
			// rows
			"[24apt,grow,shrink 0]" +
			"[shrink 0,fill]" +
			"24apt" +
			"[shrink 0,fill]" +
			"0" +
			"[24apt,grow,shrink 0]" +
			"24apt"));

		//---- fm_DocVorlageNeuButton ----
		fm_DocVorlageNeuButton.setText("<html><body style=\"width:250px;\"><p style=\"margin:0px;margin-left:12px; font-weight:bold;color:101525\">" +
			"Neue Dokumentvorlage erstellen</p> <p style=\"margin:0px;margin-left:12px;f" +
			"ont-size:0.95em;color:444444\">Klicken Sie hier, wenn Sie eine neue Dokumentv" +
			"orlage erstellen m\u00f6chten. Die neue Vorlage wird hinzugef\u00fcgt.</p></bo" +
			"dy></html>");
		fm_DocVorlageNeuButton.setIcon(null);
		fm_DocVorlageNeuButton.setHorizontalAlignment(SwingConstants.LEFT);
		fm_DocVorlageNeuButton.setZenlatroStyleOnly(false);
		fm_DocVorlageNeuButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_DocVorlageNeuButton.setInsets(new Insets(12, 12, 12, 12));
		fm_DocVorlageNeuButton.setArc(15.0F);
		fm_DocVorlageNeuButton.setVerticalAlignment(SwingConstants.TOP);
		fm_DocVorlageNeuButton.setName("DocVorlageNeuButton");
		add(fm_DocVorlageNeuButton, "cell 1 1");

		//---- fm_DocVorlageAendernButton ----
		fm_DocVorlageAendernButton.setText("<html><body style=\"width:250px;\"><p style=\"margin-left:12px; font-size:1.0em;font-weight:bold;c" +
			"olor:#101525\">Bestehende Vorlage ab\u00e4ndern</p>\n" +
			"<p style=\"margin-left:12px;font-size:0.95em;color:#333333\">Klicken Sie hier," +
			" wenn Sie eine bestehende Vorlage ab\u00e4ndern und ersetzen m\u00f6chten.</" +
			"p></body></html>\n");
		fm_DocVorlageAendernButton.setHorizontalAlignment(SwingConstants.LEFT);
		fm_DocVorlageAendernButton.setIcon(null);
		fm_DocVorlageAendernButton.setZenlatroStyleOnly(false);
		fm_DocVorlageAendernButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_DocVorlageAendernButton.setVerticalAlignment(SwingConstants.TOP);
		fm_DocVorlageAendernButton.setInsets(new Insets(12, 12, 12, 12));
		fm_DocVorlageAendernButton.setName("DocVorlageAendernButton");
		add(fm_DocVorlageAendernButton, "cell 1 2");
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	CommandLineButton fm_DocVorlageNeuButton;
	CommandLineButton fm_DocVorlageAendernButton;

	// JFormDesigner - End of variables declaration  //GEN-END:variables

}
// <editor-fold>
//end of generated code
