/*
 * Lays out a page for a license change request: an instruction label on top and a scrollable
 * editor below for the user's request text. The fields are package-private so a subclass can read
 * and wire the editor.
 */
package de.zenlatro.gui.update;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_LizenzAendernPage extends SwingMyPage
{
	private static final long serialVersionUID = 1L;
	
	JPanel fm_panel1;
	JLabel fm_label1;
	JScrollPane fm_scrollPane1;
	JEditorPane fm_AnliegenEdit;

	public Ui_LizenzAendernPage()
	{
		initComponents();
	}

	private void initComponents()
	{
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_AnliegenEdit = new JEditorPane();

		//======== this ========
		setBorder(BorderFactory.createEmptyBorder());
		setName("this");
		// The single column is 230apt, grows and is left-aligned. The first row holds the
		// instruction at 68apt without shrinking, and after a 6apt gap the second row takes all
		// remaining height for the editor.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			"12apt[230apt,grow,left]12apt",
			"12apt[68apt,shrink 0,fill]6apt[grow,fill]12apt"));

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// The inner panel has no insets and one growing 115apt column, so the label can widen
			// with the page.
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"0[115apt,grow,fill]0",
				"0[grow,fill]0"));

			//---- fm_label1 ----
			fm_label1.setText("<html><p style=\"font-size:1em; margin:0;color:#505560;font-weight:normal;font-style:normal;\">Bitte geben Sie den \u00c4nderungswunsch ein. Ein Servicemitarbeiter wird sich mit Ihnen in Verbindung setzen.</p> </html>");
			fm_label1.setName("label1");
			fm_panel1.add(fm_label1, "cell 0 0");
		}
		add(fm_panel1, "cell 0 0,growx");

		//======== scrollPane1 ========
		{
			// Horizontal scrolling is disabled, so only a vertical scrollbar can appear for the
			// request text.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- AnliegenEdit ----
			fm_AnliegenEdit.setName("AnliegenEdit");
			fm_scrollPane1.setViewportView(fm_AnliegenEdit);
		}
		add(fm_scrollPane1, "cell 0 1,growx");
	}
	
}
