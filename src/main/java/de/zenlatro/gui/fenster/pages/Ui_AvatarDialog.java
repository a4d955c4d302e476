/*
 * Builds an avatar editing dialog. A top row holds a Kürzel field, a Farbe button and a Bild
 * button, each followed by a small delete icon button. Below come a large square label for the
 * avatar, a separator, and a bottom row with Abbruch and Übernehmen. The class only lays out the
 * controls, and its protected fields let subclasses or code in the package attach actions. Both
 * inner panels are non-opaque, so the background colour set in the constructor shows through them.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.helper.GeneralUiHelper;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Dialog des Topics AvatarDialog
 * 
 */
public class Ui_AvatarDialog extends SwingMyFramePage
{
	
	
	protected JPanel fm_panel1;
	protected JLabel fm_KuerzelLabel;
	protected JTextField fm_KuerzelEdit;
	protected ZenlatroSVGButton fm_KuerzelDeleteButton;
	protected JButton fm_FarbeButton;
	protected ZenlatroSVGButton fm_FarbeDeleteButton;
	protected JButton fm_ImageButton;
	protected ZenlatroSVGButton fm_BildDeleteButton;
	protected JLabel fm_AvatarLabel;
	protected JSeparator fm_separator1;
	protected JPanel fm_panel2;
	protected JButton fm_CancelButton;
	protected JButton fm_OkButton;

	public Ui_AvatarDialog()
	{

		initComponents();
		
		// The two panels added in initComponents are non-opaque, so they do not paint over this
		// colour.
		SetBackgroundColor(GeneralUiHelper.ACTIVE_TOOLBAR_TOP_COLOR);
		
	}


	private void initComponents()
	{


		fm_panel1 = new JPanel();
		fm_KuerzelLabel = new JLabel();
		fm_KuerzelEdit = new JTextField();
		fm_KuerzelDeleteButton = new ZenlatroSVGButton();
		fm_FarbeButton = new JButton();
		fm_FarbeDeleteButton = new ZenlatroSVGButton();
		fm_ImageButton = new JButton();
		fm_BildDeleteButton = new ZenlatroSVGButton();
		fm_AvatarLabel = new JLabel();
		fm_separator1 = new JSeparator();
		fm_panel2 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();

		//======== this ========
		setName("this");
		// One column with 12apt margins. Row 0 holds the toolbar panel, row 1 the avatar at 220apt
		// and growing, row 2 the separator centred in a 12apt band, and row 3 the button panel.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[grow,shrink 0,fill]" +
			"12apt",
			// rows
			"12apt[shrink 0,center]" +
			"9apt[220apt,grow,shrink 0,fill]" +
			"3apt[12apt,shrink 0,center]" +
			"3apt[]" +
			"12apt"));

		//======== panel1 ========
		{
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// Eight columns: the caption, the Kürzel field capped at 50apt, then an 18apt
			// left-aligned slot for each delete button after its control. Column 5 stays empty and
			// grows, which pushes the Bild button and its delete button to the right edge.
			fm_panel1.setLayout(new MigLayout(
				"hidemode 3",
				// columns
				"0[shrink 0,fill]6apt" +
				"[:50apt:50apt,shrink 0,fill]" +
				"0[18apt,shrink 0,left]" +
				"6apt[shrink 0,fill]" +
				"0[18apt,shrink 0,left]" +
				"6apt[grow,fill]" +
				"6apt[shrink 0,fill]" +
				"0[18apt,shrink 0,left]" +
				"0",
				// rows
				"3apt[shrink 0]3apt"));

			//---- KuerzelLabel ----
			fm_KuerzelLabel.setText("K\u00fcrzel:");
			fm_KuerzelLabel.setName("KuerzelLabel");
			fm_panel1.add(fm_KuerzelLabel, "cell 0 0");

			//---- KuerzelEdit ----
			fm_KuerzelEdit.setHorizontalAlignment(SwingConstants.LEFT);
			fm_KuerzelEdit.setName("KuerzelEdit");
			// wmax caps the field itself at 50apt, matching the column maximum.
			fm_panel1.add(fm_KuerzelEdit, "cell 1 0,wmax 50apt");

			//---- KuerzelDeleteButton ----
			fm_KuerzelDeleteButton.setText("text");
			// All three delete buttons share this setup: noText set, zero icon-text gap, 16 by 16
			// icons, and one SVG each for the enabled, hover, disabled and pressed states.
			fm_KuerzelDeleteButton.setNoText(true);
			fm_KuerzelDeleteButton.setSVGIconTextGap(0);
			fm_KuerzelDeleteButton.setWidthFactor(1.0f);
			fm_KuerzelDeleteButton.setIconHeight(16);
			fm_KuerzelDeleteButton.setIconWidth(16);
			fm_KuerzelDeleteButton.setEnabledUri("tool/DeleteRegular.svg");
			fm_KuerzelDeleteButton.setHooverUri("tool/DeleteHover.svg");
			fm_KuerzelDeleteButton.setDisabledUri("tool/DeleteDisabled.svg");
			fm_KuerzelDeleteButton.setPressedUri("tool/DeletePressed.svg");
			fm_KuerzelDeleteButton.setName("KuerzelDeleteButton");
			fm_panel1.add(fm_KuerzelDeleteButton, "cell 2 0");

			//---- FarbeButton ----
			fm_FarbeButton.setText("Farbe");
			fm_FarbeButton.setName("FarbeButton");
			fm_panel1.add(fm_FarbeButton, "cell 3 0");

			//---- FarbeDeleteButton ----
			fm_FarbeDeleteButton.setText("text");
			fm_FarbeDeleteButton.setNoText(true);
			fm_FarbeDeleteButton.setSVGIconTextGap(0);
			fm_FarbeDeleteButton.setWidthFactor(1.0f);
			fm_FarbeDeleteButton.setIconHeight(16);
			fm_FarbeDeleteButton.setIconWidth(16);
			fm_FarbeDeleteButton.setEnabledUri("tool/DeleteRegular.svg");
			fm_FarbeDeleteButton.setHooverUri("tool/DeleteHover.svg");
			fm_FarbeDeleteButton.setDisabledUri("tool/DeleteDisabled.svg");
			fm_FarbeDeleteButton.setPressedUri("tool/DeletePressed.svg");
			fm_FarbeDeleteButton.setName("FarbeDeleteButton");
			fm_panel1.add(fm_FarbeDeleteButton, "cell 4 0");

			//---- ImageButton ----
			fm_ImageButton.setText("Bild");
			fm_ImageButton.setName("ImageButton");
			fm_panel1.add(fm_ImageButton, "cell 6 0");

			//---- BildDeleteButton ----
			fm_BildDeleteButton.setText("text");
			fm_BildDeleteButton.setNoText(true);
			fm_BildDeleteButton.setSVGIconTextGap(0);
			fm_BildDeleteButton.setWidthFactor(1.0f);
			fm_BildDeleteButton.setIconHeight(16);
			fm_BildDeleteButton.setIconWidth(16);
			fm_BildDeleteButton.setEnabledUri("tool/DeleteRegular.svg");
			fm_BildDeleteButton.setHooverUri("tool/DeleteHover.svg");
			fm_BildDeleteButton.setDisabledUri("tool/DeleteDisabled.svg");
			fm_BildDeleteButton.setPressedUri("tool/DeletePressed.svg");
			fm_BildDeleteButton.setName("BildDeleteButton");
			fm_panel1.add(fm_BildDeleteButton, "cell 7 0");
		}
		add(fm_panel1, "cell 0 0");

		//---- AvatarLabel ----
		fm_AvatarLabel.setName("AvatarLabel");
		// grow 0 0 keeps the label from filling its growing cell. It stays a fixed 220 by 220apt
		// square, centred in the row however large the dialog gets.
		add(fm_AvatarLabel, "cell 0 1,align center center,grow 0 0,width 220apt,height 220apt");

		//---- separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 0 2");

		//======== panel2 ========
		{
			fm_panel2.setOpaque(false);
			fm_panel2.setName("panel2");
			// The empty growing column 1 keeps Abbruch at the left and Übernehmen at the right,
			// with 12apt outer margins and no other gaps.
			fm_panel2.setLayout(new MigLayout(
				"hidemode 3,gap 0 0",
				// columns
				"12apt[shrink 0,fill]" +
				"0[grow,fill]" +
				"0[fill]" +
				"12apt",
				// rows
				"0[shrink 0]0"));

			//---- CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel2.add(fm_CancelButton, "cell 0 0");

			//---- OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setName("OkButton");
			fm_panel2.add(fm_OkButton, "cell 2 0");
		}
		add(fm_panel2, "cell 0 3");
	}


}
