/*
 * Builds an abstract overview panel with three parts: a header label with two %s placeholders, a
 * toolbar of six SVG buttons each with a count label above it plus a "Vorschau" check box, and a
 * card-based content area beneath. All fields are protected, and no listeners or data are wired
 * here. A subclass must fill in the placeholders, update the counts, react to the buttons and add
 * cards to the content panel. The constructor builds everything before any subclass constructor
 * body runs.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_UebersichtPanel extends JPanel
{

	public Ui_UebersichtPanel() {
		initComponents();
	}


	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents  @formatter:off
		fm_UebersichtLabel = new JLabel();
		fm_ButtonPanel = new JPanel();
		fm_AkteLabel = new JLabel();
		fm_FristLabel = new JLabel();
		fm_AufgabeLabel = new JLabel();
		fm_PostEinLabel = new JLabel();
		fm_PostAusLabel = new JLabel();
		fm_AnrufLabel = new JLabel();
		fm_AkteButton = new ZenlatroSVGButton();
		fm_FristButton = new ZenlatroSVGButton();
		fm_AufgabeButton = new ZenlatroSVGButton();
		fm_PostEinButton = new ZenlatroSVGButton();
		fm_PostAusButton = new ZenlatroSVGButton();
		fm_AnrufButton = new ZenlatroSVGButton();
		fm_VorschauCheck = new JCheckBox();
		fm_ContentPanel = new StackPanel();

		//======== this ========
		setName("this");
		// Outer grid: 10apt side columns frame a growing centre column. Rows are a 12apt top
		// margin, a header fixed at exactly 42apt (the "!" makes min, preferred and max equal),
		// the toolbar row, a 3apt gap, and a growing content row ending in a 12apt margin.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"[10apt,shrink 0,fill]0" +
			"[grow,fill]0" +
			"[10apt,shrink 0,fill]",
			// rows
			"12apt" +
			"[42apt!,shrink 0,center]0" +
			"[shrink 0,center]3apt" +
			"[grow,fill]12apt"));

		//---- fm_UebersichtLabel ----
		fm_UebersichtLabel.setText("<html><p style=\"margin:0;font-size:1.0em;\">Pers\u00f6nliche \u00dcbersicht von %s</p> <p style=\"margin:0;color:gray;font-size:0.9em;\">angemeldet seit %s Uhr</span></p></html>");
		fm_UebersichtLabel.setName("UebersichtLabel");
		// The header text keeps both %s markers until a subclass formats it with a name and a
		// login time.
		add(fm_UebersichtLabel, "cell 1 0");

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setBorder(null);
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Six fixed 26apt columns, 6apt apart, line up one count label over one button. After
			// a 12apt gap come column 6, which holds no component, and column 7 for the check box.
			// With hidemode 2, a hidden component shrinks to zero size but keeps its gaps, so the
			// columns do not shift.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 2",
				// columns
				"0[26apt,shrink 0,fill]6apt" +
				"[26apt,shrink 0,fill]6apt" +
				"[26apt,shrink 0,fill]6apt" +
				"[26apt,shrink 0,fill]6apt" +
				"[26apt,shrink 0,fill]6apt" +
				"[26apt,shrink 0,fill]12apt" +
				"[left]0" +
				"[grow,left]0",
				// rows
				"0[20apt!,shrink 0,center]3apt" +
				"[30apt,shrink 0,center]0"));

			//---- fm_AkteLabel ----
			fm_AkteLabel.setText("0");
			fm_AkteLabel.setVerticalAlignment(SwingConstants.BOTTOM);
			fm_AkteLabel.setHorizontalAlignment(SwingConstants.CENTER);
			fm_AkteLabel.setFont(fm_AkteLabel.getFont().deriveFont(fm_AkteLabel.getFont().getSize() - 2f));
			fm_AkteLabel.setForeground(new Color(0x2547));
			fm_AkteLabel.setName("AkteLabel");
			fm_ButtonPanel.add(fm_AkteLabel, "cell 0 0");

			//---- fm_FristLabel ----
			fm_FristLabel.setText("0");
			fm_FristLabel.setVerticalAlignment(SwingConstants.BOTTOM);
			fm_FristLabel.setHorizontalAlignment(SwingConstants.CENTER);
			fm_FristLabel.setFont(fm_FristLabel.getFont().deriveFont(fm_FristLabel.getFont().getSize() - 2f));
			fm_FristLabel.setForeground(new Color(0x2547));
			fm_FristLabel.setName("FristLabel");
			fm_ButtonPanel.add(fm_FristLabel, "cell 1 0");

			//---- fm_AufgabeLabel ----
			fm_AufgabeLabel.setText("0");
			fm_AufgabeLabel.setVerticalAlignment(SwingConstants.BOTTOM);
			fm_AufgabeLabel.setHorizontalAlignment(SwingConstants.CENTER);
			fm_AufgabeLabel.setFont(fm_AufgabeLabel.getFont().deriveFont(fm_AufgabeLabel.getFont().getSize() - 2f));
			fm_AufgabeLabel.setForeground(new Color(0x2547));
			fm_AufgabeLabel.setName("AufgabeLabel");
			fm_ButtonPanel.add(fm_AufgabeLabel, "cell 2 0");

			//---- fm_PostEinLabel ----
			fm_PostEinLabel.setText("0");
			fm_PostEinLabel.setVerticalAlignment(SwingConstants.BOTTOM);
			fm_PostEinLabel.setHorizontalAlignment(SwingConstants.CENTER);
			fm_PostEinLabel.setFont(fm_PostEinLabel.getFont().deriveFont(fm_PostEinLabel.getFont().getSize() - 2f));
			fm_PostEinLabel.setForeground(new Color(0x2547));
			fm_PostEinLabel.setName("PostEinLabel");
			fm_ButtonPanel.add(fm_PostEinLabel, "cell 3 0");

			//---- fm_PostAusLabel ----
			fm_PostAusLabel.setText("0");
			fm_PostAusLabel.setVerticalAlignment(SwingConstants.BOTTOM);
			fm_PostAusLabel.setHorizontalAlignment(SwingConstants.CENTER);
			fm_PostAusLabel.setFont(fm_PostAusLabel.getFont().deriveFont(fm_PostAusLabel.getFont().getSize() - 2f));
			fm_PostAusLabel.setForeground(new Color(0x2547));
			fm_PostAusLabel.setName("PostAusLabel");
			fm_ButtonPanel.add(fm_PostAusLabel, "cell 4 0");

			//---- fm_AnrufLabel ----
			fm_AnrufLabel.setText("0");
			fm_AnrufLabel.setVerticalAlignment(SwingConstants.BOTTOM);
			fm_AnrufLabel.setHorizontalAlignment(SwingConstants.CENTER);
			fm_AnrufLabel.setFont(fm_AnrufLabel.getFont().deriveFont(fm_AnrufLabel.getFont().getSize() - 2f));
			fm_AnrufLabel.setForeground(new Color(0x2547));
			fm_AnrufLabel.setName("AnrufLabel");
			fm_ButtonPanel.add(fm_AnrufLabel, "cell 5 0");

			//---- fm_AkteButton ----
			fm_AkteButton.setToolTipText("<html><p>Die von Ihnen ge\u00f6ffneten<br /> Akten und Personen</p></html>");
			// Every toolbar button shares these settings: a 24x24 icon, no text and a width factor
			// of 1.0.
			fm_AkteButton.setNoText(true);
			fm_AkteButton.setIconHeight(24);
			fm_AkteButton.setIconWidth(24);
			fm_AkteButton.setSVGIconTextGap(0.0F);
			fm_AkteButton.setWidthFactor(1.0F);
			fm_AkteButton.setEnabledUri("tool/AkteRegular.svg");
			fm_AkteButton.setHooverUri("tool/AkteHover.svg");
			// The selected icon is the same as the pressed one, so a selected button keeps looking
			// pressed.
			fm_AkteButton.setSelectedUri("tool/AktePressed.svg");
			fm_AkteButton.setPressedUri("tool/AktePressed.svg");
			fm_AkteButton.setName("AkteButton");
			fm_ButtonPanel.add(fm_AkteButton, "cell 0 1");

			//---- fm_FristButton ----
			fm_FristButton.setToolTipText("<html><p>Ihre Termine<br /> und Fristen</p></html>");
			// Only this button gets an explicit light background; the other five keep their
			// defaults.
			fm_FristButton.setBackground(new Color(0xeeeeee));
			fm_FristButton.setWidthFactor(1.0F);
			fm_FristButton.setSVGIconTextGap(0.0F);
			fm_FristButton.setIconHeight(24);
			fm_FristButton.setIconWidth(24);
			fm_FristButton.setEnabledUri("tool/TerminRegular.svg");
			fm_FristButton.setNoText(true);
			fm_FristButton.setHooverUri("tool/TerminHover.svg");
			fm_FristButton.setPressedUri("tool/TerminPressed.svg");
			fm_FristButton.setSelectedUri("tool/TerminPressed.svg");
			fm_FristButton.setName("FristButton");
			fm_ButtonPanel.add(fm_FristButton, "cell 1 1");

			//---- fm_AufgabeButton ----
			fm_AufgabeButton.setToolTipText("<html><p>Ihre f\u00e4lligen Aufgaben<br /> und ungelesenen Vermerke</p></html>");
			fm_AufgabeButton.setEnabledUri("tool/AufgabenRegular.svg");
			fm_AufgabeButton.setIconHeight(24);
			fm_AufgabeButton.setIconWidth(24);
			fm_AufgabeButton.setSVGIconTextGap(0.0F);
			fm_AufgabeButton.setWidthFactor(1.0F);
			fm_AufgabeButton.setHooverUri("tool/AufgabenHover.svg");
			fm_AufgabeButton.setPressedUri("tool/AufgabenPressed.svg");
			fm_AufgabeButton.setSelectedUri("tool/AufgabenPressed.svg");
			fm_AufgabeButton.setNoText(true);
			fm_AufgabeButton.setName("AufgabeButton");
			fm_ButtonPanel.add(fm_AufgabeButton, "cell 2 1");

			//---- fm_PostEinButton ----
			fm_PostEinButton.setToolTipText("<html><p>Ihre pers\u00f6nliche Post</p></html>");
			fm_PostEinButton.setIconHeight(24);
			fm_PostEinButton.setIconWidth(24);
			fm_PostEinButton.setNoText(true);
			fm_PostEinButton.setSVGIconTextGap(0.0F);
			fm_PostEinButton.setWidthFactor(1.0F);
			fm_PostEinButton.setEnabledUri("tool/SPostEingang.svg");
			fm_PostEinButton.setHooverUri("tool/SPostEingangHover.svg");
			fm_PostEinButton.setPressedUri("tool/SPostEingangPressed.svg");
			fm_PostEinButton.setSelectedUri("tool/SPostEingangPressed.svg");
			fm_PostEinButton.setName("PostEinButton");
			fm_ButtonPanel.add(fm_PostEinButton, "cell 3 1");

			//---- fm_PostAusButton ----
			fm_PostAusButton.setToolTipText("<html><p>Ihre pers\u00f6nliche Post</p></html>");
			fm_PostAusButton.setIconHeight(24);
			fm_PostAusButton.setIconWidth(24);
			fm_PostAusButton.setNoText(true);
			fm_PostAusButton.setSVGIconTextGap(0.0F);
			fm_PostAusButton.setWidthFactor(1.0F);
			fm_PostAusButton.setEnabledUri("tool/SPostAusgang.svg");
			fm_PostAusButton.setHooverUri("tool/SPostAusgangHover.svg");
			fm_PostAusButton.setPressedUri("tool/SPostAusgangPressed.svg");
			fm_PostAusButton.setSelectedUri("tool/SPostAusgangPressed.svg");
			fm_PostAusButton.setName("PostAusButton");
			fm_ButtonPanel.add(fm_PostAusButton, "cell 4 1");

			//---- fm_AnrufButton ----
			fm_AnrufButton.setToolTipText("<html><p>Ihre Anrufe</p></html>");
			fm_AnrufButton.setIconHeight(24);
			fm_AnrufButton.setIconWidth(24);
			fm_AnrufButton.setNoText(true);
			fm_AnrufButton.setSVGIconTextGap(0.0F);
			fm_AnrufButton.setWidthFactor(1.0F);
			fm_AnrufButton.setEnabledUri("tool/TelefonRegular.svg");
			fm_AnrufButton.setHooverUri("tool/TelefonHover.svg");
			fm_AnrufButton.setPressedUri("tool/TelefonPressed.svg");
			fm_AnrufButton.setSelectedUri("tool/TelefonPressed.svg");
			fm_AnrufButton.setName("AnrufButton");
			fm_ButtonPanel.add(fm_AnrufButton, "cell 5 1");

			//---- fm_VorschauCheck ----
			fm_VorschauCheck.setText("Vorschau");
			fm_VorschauCheck.setFont(fm_VorschauCheck.getFont().deriveFont(fm_VorschauCheck.getFont().getSize() - 2f));
			fm_VorschauCheck.setForeground(new Color(0x2547));
			// Left-to-right orientation keeps the box before its text even when the container is
			// oriented otherwise.
			fm_VorschauCheck.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			fm_VorschauCheck.setFocusable(false);
			fm_VorschauCheck.setName("VorschauCheck");
			// The check box goes in column 7, and the zero gapx and gapy settings remove all
			// spacing around it.
			fm_ButtonPanel.add(fm_VorschauCheck, "cell 7 1,gapx 0 0,gapy 0 0");
		}
		add(fm_ButtonPanel, "cell 1 1");

		//======== fm_ContentPanel ========
		{
			// A null background together with setOpaque(false) makes the content area inherit its
			// look from this panel.
			fm_ContentPanel.setBackground(null);
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setDoubleBuffered(true);
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setName("ContentPanel");
			// CardLayout shows one added card at a time; nothing is added here, so the area stays
			// empty until cards are added.
			fm_ContentPanel.setLayout(new CardLayout());
		}
		// "cell 0 2 3 1" spans all three outer columns, so the content runs across the full width,
		// including the 10apt side columns.
		add(fm_ContentPanel, "cell 0 2 3 1");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents  @formatter:on
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables  @formatter:off
	protected JLabel fm_UebersichtLabel;
	protected JPanel fm_ButtonPanel;
	protected JLabel fm_AkteLabel;
	protected JLabel fm_FristLabel;
	protected JLabel fm_AufgabeLabel;
	protected JLabel fm_PostEinLabel;
	protected JLabel fm_PostAusLabel;
	protected JLabel fm_AnrufLabel;
	protected ZenlatroSVGButton fm_AkteButton;
	protected ZenlatroSVGButton fm_FristButton;
	protected ZenlatroSVGButton fm_AufgabeButton;
	protected ZenlatroSVGButton fm_PostEinButton;
	protected ZenlatroSVGButton fm_PostAusButton;
	protected ZenlatroSVGButton fm_AnrufButton;
	protected JCheckBox fm_VorschauCheck;
	/**
	 * Cards shown under the toolbar are added to this panel.
	 */
	protected StackPanel fm_ContentPanel;
	// JFormDesigner - End of variables declaration  //GEN-END:variables  @formatter:on
}
