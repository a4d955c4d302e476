/*
 * Start screen made of two fading images shown one after the other. StartPanel fades in the first
 * image and starts a timer that calls OnZenlatroTimer. That method fades in the second image and
 * starts m_finish_timer, which calls OnFinished. OnFinished emits m_signal_finished at most once.
 * A mouse click skips ahead, stopping the finish timer, finishing at once and switching both
 * images out.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.panel.FadingTextPane;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.util.signal.Signal;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/// \brief Das Startfenster von Zenlatro
public class RahmenfensterStartPanel extends RahmenfensterReflectPane implements MouseListener
{
	
	private static final int FADEIN_ANWALT_BILD = 1500;
	private static final int FADIN_ZENLATRO_BILD = 1500;
	private static final int DELAY_ZENLATRO_BILD = 2000;
	private static final int DELAY_FINISH = 2000;
	
	FadingTextPane m_anwalt_bild = new FadingTextPane();
	FadingTextPane m_zenlatro_bild = new FadingTextPane();

	Signal m_signal_finished = new Signal();
	TimerControl m_finish_timer = new TimerControl (DELAY_FINISH,1);

	/**
	 * Set after the first emit. It keeps OnFinished from emitting again and makes OnZenlatroTimer
	 * do nothing after an early click.
	 */
	private boolean m_emit_finished = false;
	
	public RahmenfensterStartPanel() 
	{
		// Bilder einstellen
		m_anwalt_bild.SetLabel(new ZenlatroIcon("bilder/AnwaltBlau.svg").SetPresentationSize(SwingSizeHelper.GetScaleInt(150),SwingSizeHelper.GetScaleInt(150)));
		m_zenlatro_bild.SetLabel(new ZenlatroIcon("bilder/ZenlatroSchrift.svg").SetPresentationSize(SwingSizeHelper.GetScaleInt(320),SwingSizeHelper.GetScaleInt(48)));
		
		// Both images start switched out so that their FadeIn calls have something to reveal.
		m_anwalt_bild.SwitchOut();
		m_zenlatro_bild.SwitchOut();
		
		// Panel erzeugen und einstellen
		AddContent(m_anwalt_bild);
		AddContent(m_zenlatro_bild);
		
		m_zenlatro_bild.SetGap(0,10);
		
		m_anwalt_bild.setVisible(true);
		m_zenlatro_bild.setVisible(true);
		
		SetReflection(0.15f, 0.2f);
		addMouseListener(this);
	}
	
	/**
	 * Timeline: the Zenlatro image starts fading in at 2000, and finished fires at 2000 + 2000 =
	 * 4000, in TimerControl's units.
	 */
	public void StartPanel()
	{
		// Timer erstellen und starten
		m_anwalt_bild.FadeIn(FADEIN_ANWALT_BILD);
		// This timer is local and cannot be stopped by a click. The m_emit_finished check in
		// OnZenlatroTimer covers that case.
		TimerControl zeile_zenlatro_timer = new TimerControl (DELAY_ZENLATRO_BILD,1);
		zeile_zenlatro_timer.ConnectTimer(this, "OnZenlatroTimer()");
		zeile_zenlatro_timer.Start();
	}
	
	public void OnZenlatroTimer()
	{
		if (m_emit_finished) return;
		m_zenlatro_bild.FadeIn(FADIN_ZENLATRO_BILD);
		m_finish_timer.ConnectTimer(this, "OnFinished()");
		m_finish_timer.Start();
	}
	
	public void ConnectFinished(Rahmenfenster receiver, String slot)
	{ m_signal_finished.Connect(receiver, slot); }
	
	public void OnFinished()
	{ if (m_emit_finished == false) { m_signal_finished.Emit(); m_emit_finished = true;} }
	
	/**
	 * Stops the finish timer before calling OnFinished, so the signal is not emitted by the timer
	 * as well.
	 */
	@Override
	public void mouseClicked(MouseEvent e)
	{ m_finish_timer.Stop(); OnFinished(); m_zenlatro_bild.SwitchOut(); m_anwalt_bild.SwitchOut();}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}
}
