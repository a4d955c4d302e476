/*
 * Builds a Swing page for archiving the files of one filing year. It offers a year and a priority
 * selection, an archive and a close button, a status line, a log pane and a progress bar.
 * initComponents stacks the top controls, the log and the progress bar in one MigLayout column.
 * The info button is configured there but is placed only when the constructor hands it to
 * AddToolbarButton. The shown code attaches no listeners.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroLogPane;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Color;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

/**
 * Ui_ArchivAkteJahrgangAblageDialog.java<br>
 * <br>
 * <p>&Uuml;ber den Ui_ArchivAkteJahrgangAblageDialog k&ouml;nnen Sie die Akten eines Ablagejahrgangs archivieren.</p>
 */
public class Ui_ArchivAkteJahrgangAblageDialog extends SwingMyFramePage {
	JPanel fm_TopPanel;
	JLabel fm_label1;
	JLabel fm_label2;
	JComboBox<String> fm_JahrgangCombo;
	JComboBox<String> fm_PrioCombo;
	JButton fm_AblegenButton;
	JLabel fm_HinweisLabel;
	JButton fm_CloseButton;
	ZenlatroLogPane fm_LogPanel;
	JProgressBar fm_Progress;
	ZenlatroSVGButton fm_InfoButton;

	/**
	 * initComponents must run before both calls, since each uses a component it creates. The info
	 * button belongs to no panel until AddToolbarButton receives it.
	 */
	public Ui_ArchivAkteJahrgangAblageDialog() {
		initComponents();
		SetActiveDefaultButton(fm_AblegenButton);
		AddToolbarButton(fm_InfoButton, 0);

	}

	private void initComponents() {
		fm_TopPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_label2 = new JLabel();
		fm_JahrgangCombo = new JComboBox<>();
		fm_PrioCombo = new JComboBox<>();
		fm_AblegenButton = new JButton();
		fm_HinweisLabel = new JLabel();
		fm_CloseButton = new JButton();
		fm_LogPanel = new ZenlatroLogPane();
		fm_Progress = new JProgressBar();
		fm_InfoButton = new ZenlatroSVGButton();

		//======== this ========
		setOpaque(false);
		// The log row has a minimum of 100apt and a preferred size of 250apt, and it is the only
		// row that grows, so extra height goes to the log.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[500apt,grow,fill]" +
			"12apt",
			// rows
			"12apt[shrink 0,fill]" +
			"12apt[100apt:250apt,grow,shrink 0,fill]" +
			"12apt[12apt:n,shrink 0,fill]" +
			"12apt"));

		//======== fm_TopPanel ========
		{
			fm_TopPanel.setLayout(new MigLayout(
				"fill,hidemode 3",
				// columns
				"0[160apt:n,shrink 0,fill]" +
				"12apt[shrink 0,fill]" +
				"0[6apt:n,grow,fill]" +
				"0[120apt:n,shrink 0,fill]" +
				"0",
				// rows
				"0[shrink 0]" +
				"3apt[shrink 0]" +
				"6apt[shrink 0]" +
				"0"));

			//---- fm_label1 ----
			fm_label1.setText("Jahrgang der Ablage:");
			// Derives a font two points smaller than the current one, for example 13 points
			// becoming 11.
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
			fm_label1.setForeground(Color.gray);
			fm_TopPanel.add(fm_label1, "cell 0 0");

			//---- fm_label2 ----
			fm_label2.setText("Priorit\u00e4t:");
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
			fm_label2.setForeground(Color.gray);
			fm_TopPanel.add(fm_label2, "cell 1 0");

			//---- fm_JahrgangCombo ----
			fm_JahrgangCombo.setModel(new DefaultComboBoxModel<>(new String[] {
				"Ablagejahr 2022",
				"Ablagejahr 2021",
				"Keine abgelegten Akten"
			}));
			fm_TopPanel.add(fm_JahrgangCombo, "cell 0 1");

			//---- fm_PrioCombo ----
			fm_PrioCombo.setModel(new DefaultComboBoxModel<>(new String[] {
				"hoch",
				"mittel",
				"gering"
			}));
			fm_TopPanel.add(fm_PrioCombo, "cell 1 1");

			//---- fm_AblegenButton ----
			fm_AblegenButton.setText("Archivieren");
			fm_TopPanel.add(fm_AblegenButton, "cell 3 1");

			//---- fm_HinweisLabel ----
			fm_HinweisLabel.setText("%s von %s Akten archiviert");
			fm_HinweisLabel.setForeground(Color.darkGray);
			fm_TopPanel.add(fm_HinweisLabel, "cell 0 2 2 1");

			//---- fm_CloseButton ----
			fm_CloseButton.setText("Schlie\u00dfen");
			// Column 3 stacks this button under the archive button, and the growing column 2
			// pushes both to the right.
			fm_TopPanel.add(fm_CloseButton, "cell 3 2");
		}
		add(fm_TopPanel, "cell 0 0");
		add(fm_LogPanel, "cell 0 1");
		add(fm_Progress, "cell 0 2");

		//---- fm_InfoButton ----
		fm_InfoButton.setText("text");
		fm_InfoButton.setNoText(true);
		fm_InfoButton.setIconHeight(22);
		fm_InfoButton.setIconWidth(22);
		fm_InfoButton.setSVGIconTextGap(0.0F);
		fm_InfoButton.setWidthFactor(1.0F);
		fm_InfoButton.setEnabledUri("tool/InfoRegular.svg");
		fm_InfoButton.setHooverUri("tool/InfoHover.svg");
		fm_InfoButton.setPressedUri("tool/InfoPressed.svg");
	}
}
