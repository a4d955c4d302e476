/*
 * Builds an abstract, transparent SwingMyFramePage whose centre is a tab pane with two tabs,
 * Kläger first and Beklagte second, and whose south edge holds a button strip with help, Abbruch
 * and Übernehmen. Each tab shows a grey HTML hint above a table with a pair of +/- buttons: the
 * Kläger tab uses plain buttons in a column beside its table, and the Beklagte tab uses picture
 * buttons in a strip framed together with its table. No listeners or table models are set here,
 * and the package-private fields are the handles for the code that supplies them.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.ZenlatroPictureButton;
import de.zenlatro.swing.components.GradientPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

public abstract class Ui_ParteirolleDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_CancelButton;
	JButton fm_OkButto;
	JTabbedPane fm_TabPanel;
	JPanel fm_AktivPanel;
	JPanel fm_panel3;
	JLabel fm_AktivHinweisLabel;
	JScrollPane fm_AktivScrollPanel;
	JTable fm_AktivTable;
	JButton fm_AktivUpButton;
	JButton fm_AktivDownButton;
	JPanel fm_PassivPanel;
	JPanel fm_panel4;
	JLabel fm_PassivHinweisLabel;
	JPanel fm_panel5;
	JScrollPane fm_PassivScrollPanel;
	JTable fm_PassivTable;
	GradientPanel fm_ListButtonPanel;
	ZenlatroPictureButton fm_PassivUpButton;
	ZenlatroPictureButton fm_PassivDownButton;
	JButton fm_PassivDownButtonx;
	JButton fm_PassivUpButtond;
	/**
	 * The client properties and the toolbar height are applied after initComponents, because every
	 * button field is null until that method creates it; the picture buttons accept the property
	 * as well because putClientProperty is a JComponent method.
	 */
	public Ui_ParteirolleDialog() {
		initComponents();
		this.fm_AktivUpButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_AktivDownButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_PassivUpButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_PassivDownButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
		SetToolbarHeight(40);
	}
	private void initComponents() {
		this.fm_ButtonPanel = new JPanel();
		this.fm_HilfeButton = new JButton();
		this.fm_CancelButton = new JButton();
		this.fm_OkButto = new JButton();
		this.fm_TabPanel = new JTabbedPane();
		this.fm_AktivPanel = new JPanel();
		this.fm_panel3 = new JPanel();
		this.fm_AktivHinweisLabel = new JLabel();
		this.fm_AktivScrollPanel = new JScrollPane();
		this.fm_AktivTable = new JTable();
		this.fm_AktivUpButton = new JButton();
		this.fm_AktivDownButton = new JButton();
		this.fm_PassivPanel = new JPanel();
		this.fm_panel4 = new JPanel();
		this.fm_PassivHinweisLabel = new JLabel();
		this.fm_panel5 = new JPanel();
		this.fm_PassivScrollPanel = new JScrollPane();
		this.fm_PassivTable = new JTable();
		this.fm_ListButtonPanel = new GradientPanel();
		this.fm_PassivUpButton = new ZenlatroPictureButton();
		this.fm_PassivDownButton = new ZenlatroPictureButton();
		this.fm_PassivDownButtonx = new JButton();
		this.fm_PassivUpButtond = new JButton();

		CellConstraints cc = new CellConstraints();

		// With setOpaque(false) on both this page and the button panel, the background of whatever
		// contains the page shows through instead of a painted fill.
		setOpaque(false);
		setName("this");
		setLayout(new BorderLayout());

		// ======== this.fm_ButtonPanel ========
		{
			this.fm_ButtonPanel.setOpaque(false);
			this.fm_ButtonPanel.setName("ButtonPanel");
			// The nine columns are a 6dlu margin, help, a 12dlu gap, Abbruch, a spacer, an empty
			// 50dlu column, a gap, Übernehmen and another 6dlu margin. Column 5 is the only
			// growing one, so it takes all extra width despite its 0.5 weight, keeping help and
			// Abbruch on the left and Übernehmen on the right. The buttons sit in row 2 between
			// two 6dlu rows.
			this.fm_ButtonPanel.setLayout(new FormLayout(
					"6dlu, center:default, [12dlu,pref], [50dlu,pref], [20dlu,pref]:grow(0.5), [50dlu,pref], $lcgap, [50dlu,pref], 6dlu",
					"fill:6dlu, pref, 0dlu, fill:6dlu"));

			// ---- this.fm_HilfeButton ----
			this.fm_HilfeButton.setIcon(null);
			this.fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br /> zu diesem Dialog.</html>");
			this.fm_HilfeButton.setText("?");
			// With setFocusable(false), clicking a bottom button leaves keyboard focus on whatever
			// component held it, such as a table.
			this.fm_HilfeButton.setFocusable(false);
			this.fm_HilfeButton.setName("HilfeButton");
			this.fm_ButtonPanel.add(this.fm_HilfeButton, cc.xy(2, 2));

			// ---- this.fm_CancelButton ----
			this.fm_CancelButton.setText("Abbruch");
			this.fm_CancelButton.setToolTipText("<html>Beendet diesen Dialog und<br />kehrt zum Programm zurück.</html>");
			this.fm_CancelButton.setFocusable(false);
			this.fm_CancelButton.setName("CancelButton");
			this.fm_ButtonPanel.add(this.fm_CancelButton, cc.xy(4, 2));

			// ---- this.fm_OkButto ----
			this.fm_OkButto.setText("Übernehmen");
			this.fm_OkButto.setToolTipText("<html>Übernimmt die Einstellungen zur Parteirolle</html>");
			this.fm_OkButto.setFocusable(false);
			this.fm_OkButto.setName("OkButto");
			this.fm_ButtonPanel.add(this.fm_OkButto, cc.xy(8, 2));
		}
		add(this.fm_ButtonPanel, BorderLayout.SOUTH);

		// ======== this.fm_TabPanel ========
		{
			this.fm_TabPanel.setName("TabPanel");

			// ======== this.fm_AktivPanel ========
			{
				this.fm_AktivPanel.setName("AktivPanel");
				// The row spec expands to nine rows: default, gap, default, gap, 26px, gap, 26px,
				// gap, and a growing default row; the third column is a fixed 26px, so the buttons
				// placed there are 26 by 26.
				this.fm_AktivPanel.setLayout(new FormLayout(
						"default:grow, $lcgap, 26px",
						"2*(default, $lgap), 2*(26px, $lgap), default:grow"));

				// ======== this.fm_panel3 ========
				{
					this.fm_panel3.setName("panel3");
					this.fm_panel3.setLayout(new FormLayout(
							"100dlu:grow",
							"fill:[24dlu,default]"));

					// ---- this.fm_AktivHinweisLabel ----
					this.fm_AktivHinweisLabel.setText("<html><p style =\"color:#606060;font-size:0.9em;\">Bitte wählen Sie aus den beteiligten Mandanten die Kläger aus. Mit den Auf- und Ab- Tasten können sie die Reihenfolge der Kläger bestimmen.</p></html>");
					this.fm_AktivHinweisLabel.setName("AktivHinweisLabel");
					this.fm_panel3.add(this.fm_AktivHinweisLabel, cc.xy(1, 1));
				}
				this.fm_AktivPanel.add(this.fm_panel3, cc.xywh(1, 1, 3, 1));

				// ======== this.fm_AktivScrollPanel ========
				{
					this.fm_AktivScrollPanel.setHorizontalScrollBarPolicy(31);
					this.fm_AktivScrollPanel.setName("AktivScrollPanel");

					// ---- this.fm_AktivTable ----
					this.fm_AktivTable.setName("AktivTable");
					this.fm_AktivScrollPanel.setViewportView(this.fm_AktivTable);
				}
				// The scroll pane spans rows 3 through 9, from under the hint down to the growing
				// last row, so it stretches with the tab while the + and - buttons stay beside its
				// top.
				this.fm_AktivPanel.add(this.fm_AktivScrollPanel, cc.xywh(1, 3, 1, 7));

				// ---- this.fm_AktivUpButton ----
				this.fm_AktivUpButton.setText("+");
				this.fm_AktivUpButton.setName("AktivUpButton");
				this.fm_AktivPanel.add(this.fm_AktivUpButton, cc.xy(3, 5));

				// ---- this.fm_AktivDownButton ----
				this.fm_AktivDownButton.setText("-");
				this.fm_AktivDownButton.setName("AktivDownButton");
				this.fm_AktivPanel.add(this.fm_AktivDownButton, cc.xy(3, 7));
			}
			// The tab titles are literal German strings, and their insertion order fixes the tab
			// indices: Kläger is index 0 and Beklagte is index 1.
			this.fm_TabPanel.addTab("Kl\u00e4ger", this.fm_AktivPanel);

			// ======== this.fm_PassivPanel ========
			{
				this.fm_PassivPanel.setName("PassivPanel");
				this.fm_PassivPanel.setLayout(new FormLayout(
						"default:grow",
						"default, $lgap, fill:default:grow"));

				// ======== this.fm_panel4 ========
				{
					this.fm_panel4.setName("panel4");
					this.fm_panel4.setLayout(new FormLayout(
							"100dlu:grow",
							"fill:[24dlu,default]"));

					// ---- this.fm_PassivHinweisLabel ----
					this.fm_PassivHinweisLabel.setText("<html><p style =\"color:#606060;font-size:0.9em;\">Bitte wählen Sie aus den beteiligten Mandanten die Beklagten aus. Mit den Auf- und Ab- Tasten können sie die Reihenfolge der Beklagten bestimmen.</p></html>");
					this.fm_PassivHinweisLabel.setName("PassivHinweisLabel");
					this.fm_panel4.add(this.fm_PassivHinweisLabel, cc.xy(1, 1));
				}
				this.fm_PassivPanel.add(this.fm_panel4, cc.xy(1, 1));

				// ======== this.fm_panel5 ========
				{
					this.fm_panel5.setBorder(new LineBorder(new Color(10270208)));
					this.fm_panel5.setName("panel5");
					// Unlike the Kläger tab, this tab wraps its table and button strip in one
					// panel with a single line border: a growing fill row for the table and a
					// fixed 20px row for the strip.
					this.fm_panel5.setLayout(new FormLayout(
							"default:grow",
							"fill:default:grow, 20px"));

					// ======== this.fm_PassivScrollPanel ========
					{
						this.fm_PassivScrollPanel.setHorizontalScrollBarPolicy(31);
						// The borders of the scroll pane and table are removed, so the only frame
						// drawn is fm_panel5's line border around both the table and the button
						// strip.
						this.fm_PassivScrollPanel.setBorder(null);
						this.fm_PassivScrollPanel.setName("PassivScrollPanel");

						// ---- this.fm_PassivTable ----
						this.fm_PassivTable.setBorder(null);
						this.fm_PassivTable.setName("PassivTable");
						this.fm_PassivScrollPanel.setViewportView(this.fm_PassivTable);
					}
					this.fm_panel5.add(this.fm_PassivScrollPanel, cc.xy(1, 1));

					// ======== this.fm_ListButtonPanel ========
					{
						this.fm_ListButtonPanel.setBorder(null);
						this.fm_ListButtonPanel.setTopColor(new Color(10265273));
						this.fm_ListButtonPanel.setName("ListButtonPanel");
						// There are two 24px columns for the picture buttons and a growing third
						// column left empty, which keeps both buttons at the left end of the 20px
						// strip.
						this.fm_ListButtonPanel.setLayout(new FormLayout(
								"2*(24px), 64dlu:grow",
								"20px"));

						// ---- this.fm_PassivUpButton ----
						this.fm_PassivUpButton.setIcon(null);
						this.fm_PassivUpButton.setToolTipText("<html>Öffnet eine neue Akte und <br />stellt diese für die Zeiterfassung ein.</html>");
						// deriveFont receives a float size one point smaller than the current
						// size; for example, a 13-point font becomes 12.0f. The float overload
						// matters, because the int overload of deriveFont sets the style instead.
						this.fm_PassivUpButton.setFont(this.fm_PassivUpButton.getFont().deriveFont(this.fm_PassivUpButton.getFont().getSize() - 1f));
						this.fm_PassivUpButton.setFocusable(false);
						this.fm_PassivUpButton.setDefaultImage("/icons/zeit_control_plus.png");
						this.fm_PassivUpButton.setPressedImage("/icons/zeit_control_plus_pressed.png");
						this.fm_PassivUpButton.setName("PassivUpButton");
						this.fm_ListButtonPanel.add(this.fm_PassivUpButton, cc.xy(1, 1));

						// ---- this.fm_PassivDownButton ----
						this.fm_PassivDownButton.setIcon(null);
						this.fm_PassivDownButton.setToolTipText("<html>Öffnet eine neue Akte und <br />stellt diese für die Zeiterfassung ein.</html>");
						this.fm_PassivDownButton.setFont(this.fm_PassivDownButton.getFont().deriveFont(this.fm_PassivDownButton.getFont().getSize() - 1f));
						this.fm_PassivDownButton.setFocusable(false);
						this.fm_PassivDownButton.setDefaultImage("/icons/zeit_control_minus.png");
						this.fm_PassivDownButton.setPressedImage("/icons/zeit_control_minus_pressed.png");
						this.fm_PassivDownButton.setDisabledImage("/icons/zeit_control_minus_disabled.png");
						this.fm_PassivDownButton.setName("PassivDownButton");
						this.fm_ListButtonPanel.add(this.fm_PassivDownButton, cc.xy(2, 1));
					}
					this.fm_panel5.add(this.fm_ListButtonPanel, cc.xy(1, 2));
				}
				this.fm_PassivPanel.add(this.fm_panel5, cc.xy(1, 3));
			}
			this.fm_TabPanel.addTab("Beklagte", this.fm_PassivPanel);
		}
		add(this.fm_TabPanel, BorderLayout.CENTER);

		// ---- this.fm_PassivDownButtonx ----
		this.fm_PassivDownButtonx.setText("-");
		this.fm_PassivDownButtonx.setName("PassivDownButtonx");

		// ---- this.fm_PassivUpButtond ----
		this.fm_PassivUpButtond.setText("+");
		this.fm_PassivUpButtond.setName("PassivUpButtond");
	}
}
