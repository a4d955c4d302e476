/*
 * Runs an app script as a Swing action. Each execution creates a fresh engine, loads the stored
 * source, calls the start function, and shows any exception in an error dialog instead of throwing
 * it.
 */
package de.zenlatro.gui.appengine;

import de.zenlatro.core.appengine.ZenlatroAppEngine;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.widget.SwingMessageDialog;

public class ZenlatroAppAction extends SwingMyAction {
	
	String m_app_functions = "";
	
	/**
	 * Stays "Start" until SetAppScript replaces it; SetAppScript sets both values together.
	 */
	String m_app_start_function = "Start";
	
	public ZenlatroAppAction() {}

	public void SetAppScript(String functions, String  start_function){
		m_app_functions = functions;
		m_app_start_function = start_function;
	}
	
	public String GetAppFunction(){
		return m_app_functions;
	}
	
	public void Execute(){
	  try{
		  // A new engine per run, so no script state carries over between executions.
		  ZenlatroAppEngine app_engine = new ZenlatroAppEngine();
		  app_engine.SetScript(m_app_functions);
		  app_engine.DoFunction(m_app_start_function);		  
	  }catch(Exception e){
		  SwingMessageDialog.Error(e);
	  }
	}
	
	@Override
	public void OnAction() {
		Execute(); 
	}
}
