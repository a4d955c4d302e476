/*
 * Static helpers that each cell renderer calls on its component after the default renderer has set
 * the value. Colours come from the static colours of MyAbstractTableModel when those are set, else
 * from the look and feel's table selection colour, white and ZEILE_ZWEI. EnsureRenderBackground
 * picks a table row colour from selection, enabled state and row parity. PaintAlternateBackground
 * does the same for lists from a flag, ignores the model's line colours and can also fill the area
 * itself.
 */
package de.zenlatro.swing.renderer;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;

import de.zenlatro.swing.border.TableRenderBorder;
import de.zenlatro.swing.control.MyAbstractTableModel;

/** Common steps of the cell renderers: border, row background, icon, text colour, alignment. */
public class RenderHelper
{
	/**
	 * Background of odd rows when MyAbstractTableModel sets no second line colour.
	 */
	static final Color ZEILE_ZWEI = new Color(243, 246, 250);

	private static Color Selection()
	{
		return MyAbstractTableModel.SELECTION_COLOR != null ? MyAbstractTableModel.SELECTION_COLOR : UIManager.getColor("Table.selectionBackground");
	}

	public static void EnsureRenderBorder(JComponent component, int row, boolean selected)
	{
		// The border is replaced only when it is of another type, so a renderer reused for every
		// cell keeps one border instance. Row and selection are not used here.
		if (!(component.getBorder() instanceof TableRenderBorder))
			component.setBorder(new TableRenderBorder());
	}

	/** Selected rows get the selection colour, the others alternate; disabled rows are grey. */
	public static void EnsureRenderBackground(JComponent component, int row, boolean selected, boolean enabled)
	{
		// Opacity is needed for the background colour to be painted at all.
		component.setOpaque(true);
		// Selection wins over the disabled state, and the disabled state wins over parity. Odd
		// rows (1, 3, ...) get the second line colour; even rows, including 0, get the first.
		if (selected)
			component.setBackground(Selection());
		else if (!enabled)
			component.setBackground(new Color(235, 235, 235));
		else if (row % 2 == 1)
			component.setBackground(MyAbstractTableModel.SECONDLINE_COLOR != null ? MyAbstractTableModel.SECONDLINE_COLOR : ZEILE_ZWEI);
		else
			component.setBackground(MyAbstractTableModel.FIRSTLINE_COLOR != null ? MyAbstractTableModel.FIRSTLINE_COLOR : Color.white);
	}

	public static void EnsureRenderBackground(JComponent component, boolean selected, boolean enabled)
	{
		// Row 0 means an enabled, unselected component gets the first line colour.
		EnsureRenderBackground(component, 0, selected, enabled);
	}

	/** Shows the value as icon when it is one, else no icon. */
	public static void EnsureIcon(JComponent component, Object value)
	{
		// Components that are not labels are left alone. A value that is not an Icon clears any
		// icon left over from the previous cell.
		if (component instanceof JLabel)
			((JLabel) component).setIcon(value instanceof Icon ? (Icon) value : null);
	}

	public static void EnsureFontForeground(JComponent component, boolean enabled, Color enabled_color, Color disabled_color)
	{
		component.setForeground(enabled ? enabled_color : disabled_color);
	}

	public static void EnsureFontForeground(JComponent component, boolean enabled)
	{
		EnsureFontForeground(component, enabled, Color.black, Color.gray);
	}

	public static void EnsureRenderAlign(JComponent component, int align)
	{
		if (component instanceof JLabel)
			((JLabel) component).setHorizontalAlignment(align);
	}

	/** Paints the row background of a list cell: alternating, or the selection colour. */
	public static void PaintAlternateBackground(JComponent component, Graphics g, boolean gerade, boolean selected)
	{
		Color color = selected ? Selection() : gerade ? Color.white : ZEILE_ZWEI;
		component.setOpaque(true);
		component.setBackground(color);
		// With null graphics, only the colour and the opacity are set.
		if (g != null)
		{
			g.setColor(color);
			g.fillRect(0, 0, component.getWidth(), component.getHeight());
		}
	}
}
