/*
 * Builds the modal system-settings dialog shell: a toolbar along the top and a `CardLayout`
 * `StackPanel` filling the rest. `initComponents` creates, places and packs the widgets and
 * centres the dialog on its owner. This happens inside the constructor, so the initial size comes
 * from the widgets created here. The macOS title styling and the glass pane are installed before
 * the widgets exist. The toolbar styling and window dragger come after, because they need
 * `fm_Toolbar`. The fields are protected so that subclasses can wire the buttons and fill
 * `fm_ContentPanel`.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.richclient.ZenlatroSvgImageButton;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.FinalGlassPane;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.NewMacUtils;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.border.MatteBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_PropertyDialog extends JDialog
{
	protected ZenlatroToolbarPanel fm_Toolbar;
	protected JButton fm_CloseButton;
	protected ZenlatroSvgImageButton fm_BackButton;
	protected ZenlatroSvgImageButton fm_ForwardButton;
	protected JInfoTextField fm_SearchField;
	/**
	 * Holds pages as cards under `CardLayout`, which shows one page at a time.
	 */
	protected StackPanel fm_ContentPanel;
	protected SwingSizeHelper fm_swingSizeHelper1;

	/**
	 * The call order matters here. `fm_Toolbar` is null until `initComponents` returns, so
	 * `makeMacToolbar` and `InstallWindowDragger` must stay after that call.
	 */
	public Ui_PropertyDialog(Window owner)
	{
		super(owner);
		NewMacUtils.makeMacTitle(getRootPane());
		FinalGlassPane glasspane = new FinalGlassPane(this);
		setGlassPane(glasspane);
		initComponents();
		NewMacUtils.makeMacToolbar(fm_Toolbar);
		fm_Toolbar.InstallWindowDragger(this);
	}

	/**
	 * Ends with `pack` followed by `setLocationRelativeTo`. Centring needs the packed size, so
	 * swapping these two calls would centre the dialog using the wrong size.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_Toolbar = new ZenlatroToolbarPanel();
		fm_CloseButton = new JButton();
		fm_BackButton = new ZenlatroSvgImageButton();
		fm_ForwardButton = new ZenlatroSvgImageButton();
		fm_SearchField = new JInfoTextField();
		fm_ContentPanel = new StackPanel();
		fm_swingSizeHelper1 = new SwingSizeHelper();

		//======== this ========
		setTitle("Zenlatro Systemeinstellungen");
		// Because the dialog is modal, `setVisible(true)` blocks the calling code until the dialog
		// is hidden.
		setModal(true);
		setName("this"); //$NON-NLS-1$
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		//======== fm_Toolbar ========
		{
			fm_Toolbar.setMinimumSize(new Dimension(120, 40));
			// Draws a one-pixel dark line under the toolbar only; the other three edges have zero
			// width.
			fm_Toolbar.setBorder(new MatteBorder(0, 0, 1, 0, Color.darkGray));
			fm_Toolbar.setName("Toolbar"); //$NON-NLS-1$
			// The seven MigLayout columns are: two 21-unit edge margins, the close button, the
			// back and forward buttons (fixed 32apt each), a growing spacer, and the 166apt search
			// field. The gaps between columns are 0. Components in `cell x y` are placed by
			// zero-based column index, and `hidemode 3` makes hidden components take no space.
			fm_Toolbar.setLayout(new MigLayout(
				"insets 0,hidemode 3", //$NON-NLS-1$
				"[21,fill]0[fill][32apt!,shrink 0,fill]0[32apt!,shrink 0,fill]0[grow,fill]0[166apt,shrink 0,fill]0[21,fill]", //$NON-NLS-1$
				"6apt[shrink 0,fill]12apt")); //$NON-NLS-1$

			//---- fm_CloseButton ----
			fm_CloseButton.setText("Schlie\u00dfen");
			fm_CloseButton.setFocusable(false);
			// Shrinks the button font by one point relative to its look-and-feel default.
			fm_CloseButton.setFont(fm_CloseButton.getFont().deriveFont(fm_CloseButton.getFont().getSize() - 1f));
			fm_CloseButton.setName("CloseButton"); //$NON-NLS-1$
			fm_Toolbar.add(fm_CloseButton, "cell 1 0"); //$NON-NLS-1$

			//---- fm_BackButton ----
			fm_BackButton.setFocusable(false);
			fm_BackButton.setIconTextGap(0);
			fm_BackButton.setEnabledURI("tool/PfeilL.svg");
			fm_BackButton.setDisabledURI("tool/PfeilLDisabled.svg");
			fm_BackButton.setIconSize(new Dimension(16, 16));
			fm_BackButton.setHoverURI("tool/PfeilLHover.svg");
			fm_BackButton.setDefaultCapable(false);
			fm_BackButton.setName("BackButton"); //$NON-NLS-1$
			fm_Toolbar.add(fm_BackButton, "cell 2 0"); //$NON-NLS-1$

			//---- fm_ForwardButton ----
			fm_ForwardButton.setIcon(new ImageIcon(getClass().getResource("/icons/pfeil_rechts_tool16.png")));
			fm_ForwardButton.setFocusable(false);
			fm_ForwardButton.setIconTextGap(0);
			fm_ForwardButton.setIconSize(new Dimension(16, 16));
			fm_ForwardButton.setEnabledURI("tool/PfeilR.svg");
			fm_ForwardButton.setHoverURI("tool/PfeilRHover.svg");
			fm_ForwardButton.setDisabledURI("tool/PfeilRDisabled.svg");
			fm_ForwardButton.setDefaultCapable(false);
			fm_ForwardButton.setName("ForwardButton"); //$NON-NLS-1$
			fm_Toolbar.add(fm_ForwardButton, "cell 3 0"); //$NON-NLS-1$

			//---- fm_SearchField ----
			fm_SearchField.setInfoText("Gerichte filtern");
			fm_SearchField.setDeleteButton(true);
			fm_SearchField.setName("SearchField"); //$NON-NLS-1$
			fm_Toolbar.add(fm_SearchField, "cell 5 0"); //$NON-NLS-1$
		}
		contentPane.add(fm_Toolbar, BorderLayout.NORTH);

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setName("ContentPanel"); //$NON-NLS-1$
			fm_ContentPanel.setLayout(new CardLayout());
		}
		contentPane.add(fm_ContentPanel, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(getOwner());
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
