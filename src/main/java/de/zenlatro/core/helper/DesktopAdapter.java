package de.zenlatro.core.helper;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * The desktop: the system's About, Preferences and Quit menu entries (macOS application menu)
 * and the sizes of the screens.
 */
public final class DesktopAdapter {

	private DesktopAdapter() {
	}

	private static boolean Supports(Desktop.Action action) {
		return !GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(action);
	}

	public static void setAboutHandler(Runnable handler) {
		if (Supports(Desktop.Action.APP_ABOUT))
			Desktop.getDesktop().setAboutHandler(e -> handler.run());
	}

	public static void setPreferencesHandler(Runnable handler) {
		if (Supports(Desktop.Action.APP_PREFERENCES))
			Desktop.getDesktop().setPreferencesHandler(e -> handler.run());
	}

	/** The system's quit request is handed to the handler, which decides itself whether to end. */
	public static void setQuitHandler(Runnable handler) {
		if (Supports(Desktop.Action.APP_QUIT_HANDLER))
			Desktop.getDesktop().setQuitHandler((e, response) -> {
				handler.run();
				response.cancelQuit();
			});
	}

	/** Usable size (without task bars) of every screen. */
	public static List<Dimension> GetScreenSizeList() {
		List<Dimension> list = new ArrayList<>();
		if (GraphicsEnvironment.isHeadless())
			return list;
		for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices())
			list.add(UsableSize(device.getDefaultConfiguration()).getSize());
		return list;
	}

	private static Rectangle UsableSize(GraphicsConfiguration config) {
		Rectangle bounds = config.getBounds();
		java.awt.Insets insets = java.awt.Toolkit.getDefaultToolkit().getScreenInsets(config);
		return new Rectangle(bounds.x + insets.left, bounds.y + insets.top, bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom);
	}

	public static boolean FitsInAnyScreen(int width, int height) {
		for (Dimension size : GetScreenSizeList())
			if (size.width >= width && size.height >= height)
				return true;
		return false;
	}

	/** Usable size of the screen showing the window (most of it); null when there is none. */
	public static Dimension GetScreenSizeForWindow(Window window) {
		if (window == null || GraphicsEnvironment.isHeadless())
			return null;
		GraphicsConfiguration config = window.getGraphicsConfiguration();
		return config == null ? null : UsableSize(config).getSize();
	}
}
