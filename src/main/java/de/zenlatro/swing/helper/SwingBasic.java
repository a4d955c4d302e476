package de.zenlatro.swing.helper;

import de.zenlatro.richclient.ZenlatroLookAndFeelFlat;
import de.zenlatro.swing.components.GradientPanel;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.Color;
import java.awt.Image;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Start and end of the Swing side: look and feel, fonts and scale (Init, SetZenlatroStyle), the
 * colours and images of the theme by name, and running code on the Swing thread.
 */
public class SwingBasic {
	public static final String UI_BUTTON_DEFAULT_LOOK = "Zenlatro.button.defaultLook";
	public static final String UI_ALWAYS_ON_TOP = "Zenlatro.alwaysOnTop";
	private static final String UI_SHADOW_COLOR = "Zenlatro.shadow.color";
	private static final Map<String, Object> sm_property_map = new HashMap<>();
	private static final SwingBasic sm_swing_basic = new SwingBasic();

	static {
		Object[][] werte = { { "Dialog.background.color", SwingColorHelper.DIALOG_BACKGROUND_COLOR }, { "Dialog.background.dark.color", new Color(232, 233, 237) },
				{ "Dialog.warning.text.color", new Color(180, 40, 40) }, { "Mainpanel.font.color", new Color(60, 60, 70) },
				{ "Post.alternate.color", new Color(244, 246, 250) }, { "Post.selection.active.color", new Color(190, 210, 240) },
				{ "Actionlist.selection.background.active.color", new Color(190, 210, 240) }, { "Printdialog.background.color", new Color(200, 200, 205) },
				{ "Printdialog.shadow.color", new Color(120, 120, 120) }, { "Zenlatro.color.2", new Color(48, 64, 144) },
				{ "Zenlatro.color.10", new Color(120, 130, 150) }, { "Validator.warning.component", "tool/Warnung.svg" },
				{ "Listbutton.color", new Color(236, 237, 240) } };
		for (Object[] wert : werte) sm_property_map.put((String) wert[0], wert[1]);
	}

	public static SwingBasic GetSwingBasic() {
		return sm_swing_basic;
	}

	/** Scale and fonts; call once before any window is made. */
	public static void Init() {
		SwingSizeHelper.Init();
		SwingFontHelper.RegisterFonts();
		// the layout variables the designer forms use (${ZenlatroZeile} ...)
		for (String[] v : new String[][] { { "ZenlatroRandFest", "12dlu" }, { "ZenlatroRand", "9dlu" }, { "ButtonPanelRand", "6dlu" },
				{ "ZenlatroZeile", "[12dlu,pref]" }, { "ZenlatroExtraGap", "9dlu" } }) {
			com.jgoodies.forms.layout.LayoutMap.getRoot().columnPut(v[0], v[1]);
			com.jgoodies.forms.layout.LayoutMap.getRoot().rowPut(v[0], v[1]);
		}
	}

	/** The program's own look and feel. */
	public static void SetZenlatroStyle() {
		SetZenlatroStyleFlat();
	}

	public static void SetZenlatroStyleFlat() {
		try {
			UIManager.setLookAndFeel(new ZenlatroLookAndFeelFlat());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Ends the program after its windows are closed. */
	public static void Exit() {
		for (Window w : Window.getWindows()) w.dispose();
		System.exit(0);
	}

	/** Closes a dialog window and forgets it as open dialog. */
	public void ExitDialog(Window window) {
		window.dispose();
		SwingDialogHelper.OnDialogClosed(window);
	}

	/** Runs the code on the Swing thread, later; errors are shown. */
	public static void Run(Runnable runnable) {
		SwingUtilities.invokeLater(() -> {
			try {
				runnable.run();
			}
			catch (RuntimeException e) {
				SwingMessageDialog.Error(e);
			}
		});
	}

	/** Runs the code on the Swing thread and waits for it. */
	public static void RunAndWait(Runnable runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(runnable);
		}
		catch (Exception e) {
			SwingMessageDialog.Error(e);
		}
	}

	public static Object GetProperty(String name) {
		return sm_property_map.get(name);
	}

	/** The colour of the theme with that name, grey when there is none. */
	public static Color GetPropertyColor(String name) {
		Object wert = sm_property_map.get(name);
		return wert instanceof Color ? (Color) wert : Color.GRAY;
	}

	public static Image GetPropertyImage(String name) {
		Object wert = sm_property_map.get(name);
		return SwingSvgHelper.ReadSVGImage(wert instanceof String ? (String) wert : "", null, SwingSizeHelper.GetScaleInt(16), SwingSizeHelper.GetScaleInt(16));
	}

	public static boolean IsMac() {
		return System.getProperty("os.name", "").toLowerCase().contains("mac");
	}

	/** The menu bar is the screen menu bar of macOS. */
	public static boolean IsMacMenu() {
		return IsMac() && Boolean.getBoolean("apple.laf.useScreenMenuBar");
	}

	/** Translucent windows are possible here. */
	public static boolean IsTransparence() {
		return java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.isWindowTranslucencySupported(java.awt.GraphicsDevice.WindowTranslucency.TRANSLUCENT);
	}

	/** The shadow the look and feel paints under the field; the second colour is unused (null). */
	public static void SetComponentShadowColor(JComponent component, Color shadow, Color zweite) {
		component.putClientProperty(UI_SHADOW_COLOR, shadow);
		component.repaint();
	}

	/** A frame of the top colour with a bottom line of the second colour. */
	public static void SetComponentFrameColor(JComponent component, Color oben, Color unten) {
		component.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 1, 0, 1, oben),
				BorderFactory.createMatteBorder(0, 0, 1, 0, unten)), BorderFactory.createEmptyBorder(1, 3, 1, 3)));
	}

	public static Color GetListButtonColor() {
		return GetPropertyColor("Listbutton.color");
	}

	/** Where (0..1 of the height) the gradient of list button panels ends. */
	public static float GetListButtonGradientPos() {
		return 0.5f;
	}

	public static void InitListButtonGradient(GradientPanel panel) {
		panel.SetGradient(GetListButtonColor(), GetListButtonGradientPos());
	}
}
