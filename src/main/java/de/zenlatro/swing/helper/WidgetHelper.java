/*
 * Collects static helpers for window placement, focus and MigLayout rows and columns, built around
 * one stored main frame. Most placement methods end in CorrectLocationInScreen. It measures
 * against the usable area of the window's screen from GetInnerScreenRect, so the window is pulled
 * clear of screen edges and task bars. SetMainFrame should be called first, because
 * Center(Dimension) and CenterOnMainFrame read the main frame and fall back to the default screen
 * while it is null. The layout helpers rewrite one DimConstraint in a container's MigLayout and
 * then revalidate the container.
 */
package de.zenlatro.swing.helper;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import net.miginfocom.layout.AC;
import net.miginfocom.layout.BoundSize;
import net.miginfocom.layout.ConstraintParser;
import net.miginfocom.layout.DimConstraint;
import net.miginfocom.swing.MigLayout;

/** Placing windows on the screen, focus, and hiding rows or columns of a MigLayout. */
public class WidgetHelper {
	/**
	 * Null until SetMainFrame is called.
	 */
	private static JFrame sm_main_frame = null;

	public static void SetMainFrame(JFrame frame) {
		sm_main_frame = frame;
	}

	public static JFrame GetMainWindow() {
		return sm_main_frame;
	}

	public static boolean IsShowing(Component component) {
		return component != null && component.isShowing();
	}

	/** The usable area (without task bars) of the screen the window is on. */
	public static Rectangle GetInnerScreenRect(Component component) {
		// A null component, or one not yet on a screen, has no GraphicsConfiguration, so the
		// default screen is used.
		GraphicsConfiguration gc = component != null && component.getGraphicsConfiguration() != null ? component.getGraphicsConfiguration()
				: GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
		Rectangle r = gc.getBounds();
		Insets in = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		// Insets cover task bars and docks. For example, a 1920×1080 screen with a 40-pixel bar at
		// the bottom gives 1920×1040 at (0,0).
		return new Rectangle(r.x + in.left, r.y + in.top, r.width - in.left - in.right, r.height - in.top - in.bottom);
	}

	/** Bounds of that size centred on the screen (at most the screen). */
	public static Rectangle Center(Dimension size) {
		Rectangle screen = GetInnerScreenRect(GetMainWindow());
		// Sizes larger than the screen are cut down to it. For example, 800×600 on a 1920×1040
		// area at (0,0) gives x=560, y=220.
		int w = Math.min(size.width, screen.width), h = Math.min(size.height, screen.height);
		return new Rectangle(screen.x + (screen.width - w) / 2, screen.y + (screen.height - h) / 2, w, h);
	}

	/** Centres the window over its owner, else on the screen. */
	public static void Center(Window window) {
		CenterOnOwner(window, window.getOwner());
	}

	/** centre: centre over the owner, else only pull the window into the screen. */
	public static void CenterDefault(Window window, boolean centre) {
		if (centre) Center(window);
		else CorrectLocationInScreen(window);
	}

	public static void CenterOnOwner(Window window, Window owner) {
		// A window never packed has width 0, and packing gives it its preferred size before it is
		// placed.
		if (window.getWidth() == 0) window.pack();
		// setLocationRelativeTo can push the window past the screen edge, and the correction below
		// pulls it back.
		if (owner != null && owner.isShowing()) window.setLocationRelativeTo(owner);
		else CenterOnScreen(window);
		CorrectLocationInScreen(window);
	}

	public static void CenterOnMainFrame(Window window) {
		CenterOnOwner(window, GetMainWindow());
	}

	public static void CenterOnScreen(Window window) {
		if (window.getWidth() == 0) window.pack();
		Rectangle r = Center(window.getSize());
		window.setBounds(r);
	}

	/** Moves the window so that it lies wholly on its screen. */
	public static void CorrectLocationInScreen(Window window) {
		Rectangle screen = GetInnerScreenRect(window);
		Rectangle r = window.getBounds();
		r.width = Math.min(r.width, screen.width);
		r.height = Math.min(r.height, screen.height);
		// The size is first cut to the screen. Each coordinate is then clamped between the screen
		// start and the last position where the window still fits. For example, with a screen of
		// 0..1920, width 800 and x=1500, x becomes 1120.
		r.x = Math.max(screen.x, Math.min(r.x, screen.x + screen.width - r.width));
		r.y = Math.max(screen.y, Math.min(r.y, screen.y + screen.height - r.height));
		window.setBounds(r);
	}

	/** The window is made at least as big as its minimum and preferred size. */
	public static void EnsureMinSize(Window window) {
		Dimension pref = window.getPreferredSize();
		// Each side takes the larger of the current and preferred size, so the window only grows.
		// For example, 300×500 with a preferred size of 400×400 becomes 400×500.
		window.setSize(Math.max(window.getWidth(), pref.width), Math.max(window.getHeight(), pref.height));
		CorrectLocationInScreen(window);
	}

	/** A screen point offset from the top left of the current dialog (null when there is none). */
	public static Point GetOffsetToModalDialog(int dx, int dy) {
		Window dialog = SwingDialogHelper.GetCurrentParentWindow();
		// An absent or hidden window gives null, since getLocationOnScreen needs a showing
		// component.
		if (dialog == null || !dialog.isShowing()) return null;
		Point p = dialog.getLocationOnScreen();
		// The offsets are given in design pixels and scaled here.
		return new Point(p.x + SwingSizeHelper.GetScaleInt(dx), p.y + SwingSizeHelper.GetScaleInt(dy));
	}

	/** The divider position as share (0..1) of the split pane. */
	public static double GetDividerLocation(JSplitPane split) {
		int size = split.getOrientation() == JSplitPane.HORIZONTAL_SPLIT ? split.getWidth() : split.getHeight();
		// Before the pane has a usable size, e.g. width 0 with a 5-pixel divider, the result is
		// 0.5. Otherwise a divider at 300 in a 605-wide pane with a 5-pixel divider gives 300/600
		// = 0.5.
		return size <= split.getDividerSize() ? 0.5 : (double) split.getDividerLocation() / (size - split.getDividerSize());
	}

	public static void SetBackground(javax.swing.JScrollPane scroll, java.awt.Color color) {
		scroll.setBackground(color);
		scroll.getViewport().setBackground(color);
		// The viewport's view is coloured as well, when there is one.
		if (scroll.getViewport().getView() != null) scroll.getViewport().getView().setBackground(color);
	}

	public static void SetChildrenEnabled(Container container, boolean enabled) {
		for (Component c : container.getComponents()) {
			c.setEnabled(enabled);
			// The passed container itself is left as is. Every nested container is set and then
			// walked in turn.
			if (c instanceof Container) SetChildrenEnabled((Container) c, enabled);
		}
	}

	/** The component gets the focus when its window opens. */
	public static void SetFirstFocus(Container container, JComponent component) {
		container.addHierarchyListener(e -> {
			// The listener stays attached, so focus is requested each time the container becomes
			// showing. invokeLater lets the window finish opening before focus is asked for.
			if ((e.getChangeFlags() & java.awt.event.HierarchyEvent.SHOWING_CHANGED) != 0 && container.isShowing())
				SwingUtilities.invokeLater(component::requestFocusInWindow);
		});
	}

	public static void RequestFirstFocus(Container container) {
		SwingUtilities.invokeLater(() -> {
			Component first = null;
			// A container without a focus cycle root gets no focus. Otherwise, the first component
			// that the root's traversal policy gives for this container is focused.
			if (container.getFocusCycleRootAncestor() != null)
				first = container.getFocusCycleRootAncestor().getFocusTraversalPolicy().getFirstComponent(container);
			if (first != null) first.requestFocusInWindow();
		});
	}

	public static void ShowHinweis(String text) {
		SwingMessageDialog.Do(new MessageInfo("Hinweis", text, "OK", Modus.Hinweis));
	}

	public static void ShowLockHinweis(String text) {
		SwingMessageDialog.Do(new MessageInfo("Gesperrt", text, "OK", Modus.Warnung));
	}

	// ---- rows and columns of a MigLayout

	private static void SetDim(Container container, int index, boolean zeile, String size, Float grow) {
		// Containers with another layout are left unchanged.
		if (!(container.getLayout() instanceof MigLayout)) return;
		MigLayout layout = (MigLayout) container.getLayout();
		Object c = zeile ? layout.getRowConstraints() : layout.getColumnConstraints();
		// MigLayout may hold its constraints as a parsed AC or as a string. A string or null is
		// parsed here so it can be edited and set back.
		AC ac = c instanceof AC ? (AC) c : zeile ? ConstraintParser.parseRowConstraints(c == null ? "" : c.toString()) : ConstraintParser.parseColumnConstraints(c == null ? "" : c.toString());
		DimConstraint[] dims = ac.getConstaints();
		// An index outside the rows or columns in the constraints does nothing.
		if (index < 0 || index >= dims.length) return;
		if (size != null) {
			// A fixed size such as "0!" also sets the gap before that row or column to a fixed
			// zero, so a hidden one leaves no gap.
			dims[index].setSize(ConstraintParser.parseBoundSize(size, false, !zeile));
			dims[index].setGapBefore(ConstraintParser.parseBoundSize("0!", true, !zeile));
		}
		else dims[index].setSize(BoundSize.NULL_SIZE);
		// grow is the MigLayout grow weight, and null keeps the current weight.
		if (grow != null) dims[index].setGrow(grow);
		if (zeile) layout.setRowConstraints(ac);
		else layout.setColumnConstraints(ac);
		container.revalidate();
	}

	public static void SetHideLayoutZeile(Container container, int zeile) {
		// Hides the row: fixed height 0, no gap before it and no growth.
		SetDim(container, zeile, true, "0!", 0f);
	}

	public static void SetGrowLayoutZeile(Container container, int zeile) {
		// Restores the row's unset size and gives it a grow weight of 100 for extra space.
		SetDim(container, zeile, true, null, 100f);
	}

	public static void SetHideLayoutSpalte(Container container, int spalte) {
		// Hides the column: fixed width 0, no gap before it and no growth.
		SetDim(container, spalte, false, "0!", 0f);
	}

	public static void SetNoGrowLayoutSpalte(Container container, int spalte) {
		// Clears any fixed width and stops the column from growing.
		SetDim(container, spalte, false, null, 0f);
	}
}
