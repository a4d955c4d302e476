/*
 * Builds a backup page with two parts. The content area shows the target directory with a diskette
 * button beside it, then two progress bars and an XML option between separators. A bottom bar
 * holds the cancel and start buttons. The class is abstract and its widgets are package-visible
 * fields, so code in this package, subclasses included, reaches them directly. The constructor
 * must run initComponents before touching any field.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BackupDialog extends SwingMyFramePage
{

	JPanel fm_ContentPanel;

	JLabel fm_BackupHinweisLabel;

	JLabel fm_BackupDirLabel;

	ZenlatroSVGButton fm_DirButton;

	JSeparator fm_separator1;

	JProgressBar fm_DirProgressBar;

	JProgressBar fm_FileProgressBar;

	JCheckBox fm_ReplicateCheck;

	JSeparator fm_separator2;

	JPanel fm_ButtonPanel;

	JButton fm_AbbruchButton;

	JButton fm_BackupButton;

	JButton fm_HilfeButton;

	public Ui_BackupDialog()
	{
		initComponents();
		// This runs after initComponents because fm_DirButton is null until then. The client
		// property is a style hint read by the macOS Aqua look and feel.
		fm_DirButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents()
	{
		fm_ContentPanel = new JPanel();
		fm_BackupHinweisLabel = new JLabel();
		fm_BackupDirLabel = new JLabel();
		fm_DirButton = new ZenlatroSVGButton();
		fm_separator1 = new JSeparator();
		fm_DirProgressBar = new JProgressBar();
		fm_FileProgressBar = new JProgressBar();
		fm_ReplicateCheck = new JCheckBox();
		fm_separator2 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_BackupButton = new JButton();
		fm_HilfeButton = new JButton();

		setName("this");
		setLayout(new BorderLayout());

		// ======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// There are two columns: column 0 holds the wide growing text, and the fixed 28apt
			// column 1 holds the directory button. Items spanning "2 1" cover both columns, and
			// the two 32apt rows hold the progress bars.
			fm_ContentPanel.setLayout(new MigLayout(

					"insets 0,hidemode 3,gap 0 0",

					// columns
					"12apt" + "[403apt:n,grow,fill]" + "6apt" + "[28apt,shrink 0,center]" + "12apt",

					// rows
					"12apt" + "[shrink 0,center]" + "3apt" + "[shrink 0,center]" + "0" + "[18apt,shrink 0,center]" + "0"
							+ "[32apt,shrink 0,center]" + "6apt" + "[32apt,shrink 0,center]" + "6apt" + "[shrink 0,center]" + "0"
							+ "[18apt,shrink 0,center]" + "6apt"));

			// ---- BackupHinweisLabel ----
			fm_BackupHinweisLabel.setText("Verzeichnis der Datensicherung:");
			fm_BackupHinweisLabel.setFont(
					fm_BackupHinweisLabel.getFont().deriveFont(fm_BackupHinweisLabel.getFont().getSize() - 2f));
			fm_BackupHinweisLabel.setForeground(Color.gray);
			fm_BackupHinweisLabel.setName("BackupHinweisLabel");
			fm_ContentPanel.add(fm_BackupHinweisLabel, "cell 0 0");

			// ---- BackupDirLabel ----
			fm_BackupDirLabel.setText("/User/Text/Dir");
			// This literal sample path stays on screen unless something sets the label text.
			fm_BackupDirLabel.setName("BackupDirLabel");
			fm_ContentPanel.add(fm_BackupDirLabel, "cell 0 1");

			// ---- DirButton ----
			fm_DirButton.setIcon(new ImageIcon(
					getClass().getResource("/icons/diskette_black16.png")));
			fm_DirButton.setPreferredSize(new Dimension(26, 26));
			fm_DirButton.setFocusable(false);
			// The SVG URIs give separate images for the normal, hover and pressed states, drawn at
			// 28 by 28 with no text.
			fm_DirButton.setEnabledUri("tool/Diskette.svg");
			fm_DirButton.setHooverUri("tool/DisketteHover.svg");
			fm_DirButton.setPressedUri("tool/DiskettePressed.svg");
			fm_DirButton.setNoText(true);
			fm_DirButton.setIconHeight(28);
			fm_DirButton.setIconWidth(28);
			fm_DirButton.setSVGIconTextGap(0f);
			fm_DirButton.setWidthFactor(1f);
			fm_DirButton.setName("DirButton");
			fm_ContentPanel.add(fm_DirButton, "cell 1 1");

			// ---- separator1 ----
			fm_separator1.setName("separator1");
			// "cell 0 2 2 1" starts at column 0, row 2 and spans two columns and one row. The
			// separator therefore runs under both the path label and the button.
			fm_ContentPanel.add(fm_separator1, "cell 0 2 2 1");

			// ---- DirProgressBar ----
			fm_DirProgressBar.setName("DirProgressBar");
			fm_ContentPanel.add(fm_DirProgressBar, "cell 0 3 2 1");

			// ---- FileProgressBar ----
			fm_FileProgressBar.setName("FileProgressBar");
			fm_ContentPanel.add(fm_FileProgressBar, "cell 0 4 2 1");

			// ---- ReplicateCheck ----
			fm_ReplicateCheck.setText("Sicherung als Xml");
			fm_ReplicateCheck.setHorizontalAlignment(SwingConstants.LEFT);
			fm_ReplicateCheck.setName("ReplicateCheck");
			fm_ContentPanel.add(fm_ReplicateCheck, "cell 0 5");

			// ---- separator2 ----
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 0 6 2 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Column 1 grows between the two fixed button columns, which pushes Abbruch to the
			// left edge and the backup button to the right.
			fm_ButtonPanel.setLayout(new MigLayout(

					"insets 0,hidemode 3",

					// columns
					"12apt" +
							"[shrink 0,fill]" + "0" +
							"[28apt:n,grow,fill]" +
							"0" + "[shrink 0,fill]" +
							"12apt",

					// rows
					"6apt" +
							"[shrink 0,center]" +
							"12apt"));

			// ---- AbbruchButton ----
			fm_AbbruchButton.setText("Abbruch");
			fm_AbbruchButton.setToolTipText(
					"<html><span style=\"font-weight:bold;\">Beendet</span> den Dialog und<br />verwirft alle Änderungen.</html>");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, "cell 0 0");

			// ---- BackupButton ----
			fm_BackupButton.setText("Backup durchf\u00fchren");
			fm_BackupButton.setToolTipText("F\u00fchrt das Backup durch");
			fm_BackupButton.setName("BackupButton");
			fm_ButtonPanel.add(fm_BackupButton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		// ---- HilfeButton ----
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setText("?");
		// 26 by 26 matches the diskette button's preferred size.
		fm_HilfeButton.setPreferredSize(new Dimension(26, 26));
		fm_HilfeButton.setName("HilfeButton");
	}
}
