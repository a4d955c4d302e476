/*
 * Hosts one RechnungOPWidget as the card named "rechnung" and forwards user init and exit,
 * Buchungskreis changes and activation to it. While the page is active, the frame's single print
 * click is routed to the widget's OnPrint, and deactivation disconnects it.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.control.SwingMyAction;

import java.util.LinkedList;
import java.util.List;

public class RechnungenStackPage extends Ui_RechnungenStackPage implements IBuchungPage {
	
	RechnungOPWidget m_rechnung_op_widget = new RechnungOPWidget();
	
	public RechnungenStackPage() {
		add(m_rechnung_op_widget, "rechnung");
	}
	
	@Override
	public void OnActivate() {
		Rahmenfenster.ConnectSinglePrintClick(m_rechnung_op_widget, "OnPrint()");
		m_rechnung_op_widget.OnActivate();
	}
	
	@Override
	public void OnDeactivate() {
		Rahmenfenster.DisconnectSinglePrintClick(m_rechnung_op_widget);
	}

	public void ExitAnwender() {
		m_rechnung_op_widget.ExitAnwender();
	}

	public void InitAnwender() {
		m_rechnung_op_widget.InitAnwender();
	}

	@Override
	public void SetBuchungskreis(BuchungskreisProxy buchungkreis) {
		m_rechnung_op_widget.SetBuchungskreis(buchungkreis);
	}

	@Override
	public void OnCallback() {}
	
	/**
	 * Each call builds a new list holding the widget's single print action.
	 */
	public List<SwingMyAction> GetPrintActionList() {
		List<SwingMyAction> print_action_list = new LinkedList<SwingMyAction>();
		print_action_list.add(m_rechnung_op_widget.GetPrintAction());
		return print_action_list;
	}

};
