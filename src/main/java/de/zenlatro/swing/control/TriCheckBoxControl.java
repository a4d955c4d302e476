package de.zenlatro.swing.control;

import javax.swing.AbstractButton;

/**
 * A check box with a third, undecided state (shown half checked); the first click ends it. The
 * undecided box counts as unchecked.
 */
public class TriCheckBoxControl extends CheckBoxControl
{
	public TriCheckBoxControl(AbstractButton check)
	{
		super(check);
		check.addActionListener(e -> SetTri(false));
	}

	private void SetTri(boolean tri)
	{
		m_check.putClientProperty("JButton.selectedState", tri ? "indeterminate" : null);
		m_check.setToolTipText(tri ? "nicht festgelegt" : null);
		m_check.repaint();
	}

	public void SetTriState()
	{
		m_check.setSelected(false);
		SetTri(true);
	}

	@Override
	public TriCheckBoxControl SetChecked(boolean checked)
	{
		super.SetChecked(checked);
		SetTri(false);
		return this;
	}
}
