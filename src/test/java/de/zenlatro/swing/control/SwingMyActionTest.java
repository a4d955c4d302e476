package de.zenlatro.swing.control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import de.zenlatro.swing.util.signal.Signal1;

/** An action with an associated component (e.g. "Neue Akte" with the Akten area) and the frame that shows that component. */
class SwingMyActionTest
{
	final List<String> m_calls = new ArrayList<>();

	public void OnAction()
	{
		m_calls.add("action");
	}

	public void OnShowComponent(JComponent component)
	{
		m_calls.add("show " + component.getName());
	}

	/**
	 * Showing the Akten area may start its own first-use choice (RahmenfensterAktePanel.CheckErsteAkteOderPerson offers a new
	 * Akte when there is none), so the component is shown after the action ran, not before it: one wizard, not two.
	 */
	@Test
	void ActionRunsBeforeItsComponentIsShown() throws Exception
	{
		JPanel akten = new JPanel();
		akten.setName("akten");
		SwingMyAction action = new SwingMyAction("Neue Akte", "", this, "OnAction()");
		action.SetAssociatedComponent(akten);
		SwingMyAction.ConnectShowCompnentSignal(this, "OnShowComponent()");
		try
		{
			action.OnAction();
			assertEquals(List.of("action", "show akten"), m_calls);
		}
		finally
		{
			Field signal = SwingMyAction.class.getDeclaredField("s_show_component");
			signal.setAccessible(true);
			((Signal1<?>) signal.get(null)).Disconnect(this);
		}
	}
}
