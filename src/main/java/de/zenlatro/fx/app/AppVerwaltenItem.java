/*
 * Holds one row of the app management list: the app, its displayed state, the chosen action, and
 * the actions the user may pick. The state and action setters call Invalidate after each change.
 * The dialog replaces the allowed-action list as a whole rather than editing it.
 */
package de.zenlatro.fx.app;

import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.fx.control.helper.ObservableBase;

import java.util.LinkedList;
import java.util.List;

public class AppVerwaltenItem extends ObservableBase
{
	/**
	 * Display state. GetStateText turns it into text, and aktuell is also that method's fallback.
	 */
	enum State
	{
		aktuell,
		neue_version_verfügbar,
		versionskonflikt,
		signatur_ungültig,
		verfügbar
	}

	/**
	 * Action to perform on apply; a new item starts with bereits_installiert.
	 */
	enum Todo
	{
		bereits_installiert,   //nichts zu tun
		installieren,          //app installieren
		entfernen,             //app deinstallieren
		update,                //app aktualisieren
        nicht_installieren //app nicht installieren
	}

	ZenlatroAppParam m_param = null;
	State           m_state = State.aktuell;
	Todo            m_todo  = Todo.bereits_installiert;

	/**
	 * Actions offered for this row; SetTodoList stores the given list reference as-is.
	 */
	private List<Todo> m_todo_list = new LinkedList<>();

	public AppVerwaltenItem(ZenlatroAppParam param)
	{
		m_param = param;
	}

	public ZenlatroAppParam GetZenlatroApp() { return m_param; }

	public State GetState()
	{
		return m_state;
	}

	public String GetStateText()
	{
		switch (m_state)
		{
			case signatur_ungültig:
				return "ungültig";
			case neue_version_verfügbar:
				return "Update verfügbar";
			case versionskonflikt:
				return "veraltet";
			case verfügbar:
				return "verfügbar";
			default:
				return "aktuell";
		}
	}

	public Todo GetTodo()
	{
		return m_todo;
	}

	/**
	 * Row label. bereits_installiert is shown as "installiert" here, while GetTodoPopupText shows
	 * it as "nichts tun".
	 */
	public String GetTodoText()
	{
		switch (m_todo)
		{
			case entfernen:
				return "entfernen";
			case installieren:
				return "installieren";
			case nicht_installieren:
				return "nicht installieren";
			case update:
				return "aktualisieren";
			default:
				return "installiert";
		}
	}

    public static String GetTodoPopupText(Todo todo)
    {
        switch (todo)
        {
            case entfernen:
                return "entfernen";
            case installieren:
                return "installieren";
            case nicht_installieren:
                return "nicht installieren";
            case update:
                return "aktualisieren";
            default:
                return "nichts tun";
        }
    }

    public void SetState(State state)
	{
		m_state = state;

		Invalidate();
	}

	public void SetTodo(Todo todo)
	{
		m_todo = todo;

		Invalidate();
	}

	/**
	 * Creates one new item per app, in list order.
	 */
	public static List<AppVerwaltenItem> GetItemList(List<ZenlatroAppParam> app_list)
	{
		List<AppVerwaltenItem> item_list = new LinkedList<>();
		for (ZenlatroAppParam app : app_list) item_list.add(GetItem(app));
		return item_list;
	}

	public static AppVerwaltenItem GetItem(ZenlatroAppParam app)
	{
		return new AppVerwaltenItem(app);
	}

	List<Todo> GetTodoList() { return m_todo_list; }

	public void SetTodoList(List<Todo> list) { m_todo_list = list; }
}
