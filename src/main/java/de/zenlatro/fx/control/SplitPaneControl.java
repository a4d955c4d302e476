package de.zenlatro.fx.control;

import javafx.scene.control.SplitPane;

/**
 * Split pane; the position is that of the first divider, from 0 (left/top) to 1.
 */
public class SplitPaneControl extends ComponentControl<SplitPane> {

	public SplitPaneControl(SplitPane pane) {
		super(pane);
	}

	public double GetSplitPos() {
		double[] pos = m_component.getDividerPositions();
		return pos.length > 0 ? pos[0] : 0;
	}

	public void SetSplitPos(double pos) {
		if (pos > 0 && pos < 1) m_component.setDividerPosition(0, pos);
	}
}
