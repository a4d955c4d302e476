/*
 * Builds a message panel, declared abstract: an image label and a message label sit beside a
 * scrollable text area, with three buttons along the bottom. The constructor runs initComponents,
 * so the package-visible fields are filled before any subclass constructor body runs and can be
 * used there. Both panels use JGoodies FormLayout specs whose ${...} names are layout variables,
 * which must be resolvable when each FormLayout is built.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

abstract public class Ui_MessageDialog extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;

	JPanel fm_ContentPanel;
	JLabel fm_BildLabel;
	JLabel fm_MessageText;
	JScrollPane fm_scrollPane1;
	JTextArea fm_InfoText;
	JPanel fm_ButtonPanel;
	JButton fm_ButtonEins;
	JButton fm_ButtonZwei;
	JButton fm_ButtonDrei;

	public Ui_MessageDialog() {
		initComponents();
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_BildLabel = new JLabel();
		fm_MessageText = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_InfoText = new JTextArea();
		fm_ButtonPanel = new JPanel();
		fm_ButtonEins = new JButton();
		fm_ButtonZwei = new JButton();
		fm_ButtonDrei = new JButton();
		CellConstraints cc = new CellConstraints();

		setName("this");
		setLayout(new BorderLayout());

		fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
		fm_ContentPanel.setOpaque(true);
		fm_ContentPanel.setFocusable(false);
		fm_ContentPanel.setName("ContentPanel");
		// FormLayout columns count from 1. The image goes in column 2, the message in column 4 and
		// the info area in column 6, so columns 3 and 5 hold nothing. Only column 6 has a grow
		// weight, so any extra width goes to the info text.
		fm_ContentPanel.setLayout(new FormLayout("${ZenlatroRandFest}, [50dlu,pref], 3*(default), [100dlu,pref]:grow(0.19999999999999998), ${ZenlatroRandFest}",
				"${ZenlatroRand}, ${ZenlatroZeile}, [50dlu,pref], ${ZenlatroRand}"));

		fm_BildLabel.setName("BildLabel");
		fm_ContentPanel.add(fm_BildLabel, cc.xy(2, 2));

		fm_MessageText.setName("MessageText");
		// The message and the info area span rows 2 and 3, so they use the [50dlu,pref] row as
		// well as the line row. The image stays in row 2 only.
		fm_ContentPanel.add(fm_MessageText, cc.xywh(4, 2, 1, 2));

		fm_scrollPane1.setName("scrollPane1");

		fm_InfoText
				.setToolTipText("<html><p><span style=\"font-weight:bold;\">Stack - Trace</span></p><br />\n<p>Eine Abfolge der Funktionsaufrufe, die zu dem Fehler<br />in der Runtime-Engine geführt haben. Diese Information<br />ist nur für die Beispielfirma interessant.</p></html>");
		fm_InfoText.setName("InfoText");
		fm_scrollPane1.setViewportView(fm_InfoText);

		fm_ContentPanel.add(fm_scrollPane1, cc.xywh(6, 2, 1, 2));

		add(fm_ContentPanel, BorderLayout.CENTER);

		fm_ButtonPanel.setName("ButtonPanel");
		// Columns 2, 4 and 6 hold the three buttons, separated by the $lcgap columns 3 and 5. The
		// three button columns have equal grow weights, so extra width is split evenly among them.
		fm_ButtonPanel
				.setLayout(new FormLayout(
						"${ZenlatroRandFest}, 2*([40dlu,default]:grow(0.19999999999999998), $lcgap), default:grow(0.19999999999999998), ${ZenlatroRandFest}",
						"${ButtonPanelRand}, ${ZenlatroZeile}, 0dlu, ${ButtonPanelRand}"));

		fm_ButtonEins.setText("Speichern");
		fm_ButtonEins.setName("ButtonEins");
		fm_ButtonPanel.add(fm_ButtonEins, cc.xy(2, 2));

		fm_ButtonZwei.setText("Verwerfen");
		fm_ButtonZwei.setName("ButtonZwei");
		fm_ButtonPanel.add(fm_ButtonZwei, cc.xy(4, 2));

		fm_ButtonDrei.setText("Abbruch");
		fm_ButtonDrei.setName("ButtonDrei");
		fm_ButtonPanel.add(fm_ButtonDrei, cc.xy(6, 2));

		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
