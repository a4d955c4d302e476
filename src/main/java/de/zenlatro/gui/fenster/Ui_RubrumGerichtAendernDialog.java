/*
 * Builds a page that, after a person's address has changed, asks whether to regenerate the party
 * designation and whether to redetermine local court jurisdiction, using two combos with Abbruch
 * and Übernehmen buttons. The class is abstract and is constructed with
 * FrameParam.DEFAULT_NO_TOOLBAR(). The combos get no items and the buttons no listeners here, so a
 * subclass must supply both through the package-private fields. Content fills the centre of a
 * BorderLayout and the buttons sit at its south edge.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public abstract class Ui_RubrumGerichtAendernDialog extends SwingMyFramePage
{
	// die serialVersion
	private static final long serialVersionUID = 1L;

	// der Konstruktor
	public Ui_RubrumGerichtAendernDialog()
	{	super(FrameParam.DEFAULT_NO_TOOLBAR());
		// Runs after the superclass constructor, so the page is initialised before any component
		// is added to it.
		initComponents();
	}
	
	// nimmt den automatisch generierten Code für die Erzeugung der Swing-Komponenten auf (in einer formatierten Form)
	private void initComponents()
	{
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_label_2 = new JLabel();
		fm_RubrumCombo = new JComboBox();
		fm_label_3 = new JLabel();
		fm_ZustaendigkeitCombo = new JComboBox();
		fm_separator1 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Column 4 is the only growing column, so it receives all extra width whatever its 0.2
			// weight. Rows 1 and 7 both grow with weight 1, so extra height splits evenly between
			// the top margin and the separator row; for example, 40px extra adds 20px to each.
			fm_ContentPanel.setLayout(new FormLayout(
				"12dlu, [50dlu,pref], $lcgap, [100dlu,pref]:grow(0.19999999999999998), 12dlu",
				"fill:[12dlu,default]:grow, default, fill:18dlu, fill:[12dlu,default], $lgap, fill:[12dlu,default], [18dlu,default]:grow"));

			//---- label1 ----
			fm_label1.setText("<html><p style=\"font-size:1em;color:#606060;width:340px;\">Die aktuelle Anschrift der Person wurde ge\u00e4ndert. Eine \u00c4nderung der aktuellen Anschrift wirkt sich normalerweise auf die Parteibezeichnung und auf die \u00f6rtlich zust\u00e4ndigen Gerichte aus.<br><br>Bitte entscheiden Sie, wie sich Zenlatro verhalten soll.</p></html>");
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, cc.xywh(2, 2, 3, 1));

			//---- label_2 ----
			fm_label_2.setText("<html><span style=\"font-weight:bold;\">Parteibezeichnung</span>:</html>");
			fm_label_2.setName("label_2");
			fm_ContentPanel.add(fm_label_2, cc.xy(2, 4));

			//---- fm_RubrumCombo ----
			fm_RubrumCombo.setToolTipText("<html>Bitte w\u00e4hlen Sie aus, ob eine neue<br /> Parteibezeichnung automatisch erzeugt<br />werden soll oder nicht.</html>");
			fm_RubrumCombo.setName("RubrumCombo");
			fm_ContentPanel.add(fm_RubrumCombo, cc.xy(4, 4));

			//---- label_3 ----
			fm_label_3.setText("<html><span style=\"font-weight:bold;\">\u00d6rtliche Zust\u00e4ndigkeit</span>:</html>\n");
			fm_label_3.setName("label_3");
			fm_ContentPanel.add(fm_label_3, cc.xy(2, 6));

			//---- fm_ZustaendigkeitCombo ----
			fm_ZustaendigkeitCombo.setToolTipText("<html>Bitte w\u00e4hlen Sie aus, ob die \u00f6rtliche<br />Zust\u00e4ndigkeit der Gerichte neu ermittelt<br />werden soll oder nicht.</html>");
			fm_ZustaendigkeitCombo.setName("ZustaendigkeitCombo");
			fm_ContentPanel.add(fm_ZustaendigkeitCombo, cc.xy(4, 6));

			//---- separator1 ----
			fm_separator1.setName("separator1");
			fm_ContentPanel.add(fm_separator1, cc.xywh(2, 7, 3, 1));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Columns 4 and 5 share extra width in the ratio 1 : 0.3; with 130px extra, column 4
			// gets 100px and column 5 gets 30px. This keeps Abbruch at the left and Übernehmen at
			// the right.
			fm_ButtonPanel.setLayout(new FormLayout(
				"12dlu, default, $lcgap, default:grow, [3dlu,default]:grow(0.30000000000000004), default, 12dlu",
				"fill:8px, [12dlu,default], 0dlu, fill:8px"));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setToolTipText("<html>Bricht den Dialog ab und f\u00fchrt nichts aus.</html>");
			fm_CancelButton.setName("CancelButton");
			fm_ButtonPanel.add(fm_CancelButton, cc.xy(2, 2));

			//---- fm_OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setToolTipText("<html>F\u00fchrt die eingestellten \u00c4nderungen aus.</html>");
			fm_OkButton.setName("OkButton");
			// Übernehmen sits in column 6, right of both growing columns, so it stays next to the
			// 12dlu right margin.
			fm_ButtonPanel.add(fm_OkButton, cc.xy(6, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
	
	// die Swing-Komponenten
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JLabel fm_label_2;
	JComboBox fm_RubrumCombo;
	JLabel fm_label_3;
	JComboBox fm_ZustaendigkeitCombo;
	JSeparator fm_separator1;
	JPanel fm_ButtonPanel;
	JButton fm_CancelButton;
	JButton fm_OkButton;
}
