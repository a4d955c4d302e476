/*
 * Shows the licence and Akte account: used and free Akten with a progress bar and hint text, plus
 * the licensee's name, address and rental start. Init reads both the account and the office data
 * from Network.GetClientManager(). The order button and the licence-key button both lead back to
 * AktenkontoLesen so the shown counts are current.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.helper.SwingHilfe;

import persistent.IObjectInfo;

public class AktenverwaltungPropPage extends Ui_AktenverwaltungPropPage
{
	private static final long serialVersionUID = 1L;
	/**
	 * These initializers run after the superclass constructor, which is why the inherited fm_
	 * components can be wrapped here.
	 */
	protected ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	protected ButtonControl m_aktenBestellenButton = new ButtonControl(fm_AktenBestellenButton);
	protected ButtonControl m_lizenzschlüsselButton = new ButtonControl(fm_LizenzschlüsselButton);
	protected LabelControl m_produktLabel = new LabelControl(fm_ProduktLabel);
	protected LabelControl m_lizenznehmerLabel = new LabelControl(fm_LizenznehmerLabel);
	protected LabelControl m_lizenznehmer_anschrift_label = new LabelControl(fm_LizenznehmerAnschriftLabel);
	protected LabelControl m_mietbeginnLabel = new LabelControl(fm_MietbeginnLabel);
	protected LabelControl m_verbrauchteAktenLabel = new LabelControl(fm_VerbrauchteAktenLabel);
	protected LabelControl m_freieAktenLabel = new LabelControl(fm_FreieAktenLabel);
	protected LabelControl m_aktenLabel = new LabelControl(fm_AktenLabel);
	protected ProgressbarControl m_probezeitBar = new ProgressbarControl(fm_ProbezeitBar);
	protected SwingHilfe m_hilfe = new SwingHilfe();
	protected IObjectInfo m_mietverwaltung_info = null;
	
	/**
	 * The %s receives the number of free Akten when more than one is left.
	 */
	final static String akten_hinweis_plural = "<html>Das verbleibende Guthaben beträgt beträgt %s Akten.</html>"; //$NON-NLS-1$
	final static String akten_hinweis_single = "<html>Die verbleibende Guthaben beträgt 1 Akte.</html>"; //$NON-NLS-1$
	final static String akten_hinweis_ablauf = "<html>Das Aktenguthaben ist aufbebraucht.</html>"; //$NON-NLS-1$
	
   /** 
    * Creates new AktenverwaltungPropPage
    */
	public AktenverwaltungPropPage()
	{
		m_aktenBestellenButton.ConnectClicked(this, "OnAktenBestellenClicked()"); //$NON-NLS-1$
		m_lizenzschlüsselButton.ConnectClicked(this, "OnLizenzkeyEingeben()"); //$NON-NLS-1$
		
		// Hilfe anmelden
		m_hilfe.SetHilfeParam("Hilfe zur Lizenzverwaltung","Hilfestellung zur Eingabe der Lizenzschlüssel für die Basisversion sowie für weitere Arbeitsplätze.","System.Lizenz.Mietverwaltung",m_hilfeButton); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		
    }

	public void OnAktenBestellenClicked()
	{
		// The account is reread after printing the reorder in every case.
		AktenVerwaltung.NachbestellungDrucken();
		
		AktenkontoLesen();
	}
	
	public void OnLizenzkeyEingeben()
	{
		// The account is reread only when entering the licence key reports success.
		if (AktenVerwaltung.NachbestellungEingeben())
			AktenkontoLesen();
	}	
	
	/**
	 * Lesen des Aktenkontos
	 */
	protected void AktenkontoLesen()
	{
		IObjectInfo akteninfo = Network.GetClientManager().GetAktenVerwaltung();
		int verbrauchte_akten = akteninfo.GetDatenInt(202);
		int freie_akten = akteninfo.GetDatenInt(201);
		m_verbrauchteAktenLabel.SetText(StringHelper.Int(verbrauchte_akten));
		m_freieAktenLabel.SetText(StringHelper.Int(freie_akten));
		
		// The bar spans 0 to 100 and is capped at 100: for example 250 free Akten show a full bar
		// and 40 show 40.
		m_probezeitBar.SetRange(0, 100);
		m_probezeitBar.SetCurrentValue(Math.min(freie_akten, 100));
		
		// Hint selection: 0 or fewer gives the used-up text, exactly 1 gives the singular text,
		// and e.g. 5 gives the plural text with "5" inserted.
		if (freie_akten <= 0)
			m_aktenLabel.SetText(akten_hinweis_ablauf);
		else if (freie_akten == 1)
			m_aktenLabel.SetText(akten_hinweis_single);
		else
			m_aktenLabel.SetText(String.format(akten_hinweis_plural,freie_akten));
	}	
	
	/**
	 * Lesen der Kanzleidaten
	 */
	protected void KanzleidatenLesen()
	{
		IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
		m_mietbeginnLabel.SetText(kanzleidaten.GetDatenDate(1900).GetDatum());
		// The address label joins three item texts of the office data as "first, second third".
		m_lizenznehmer_anschrift_label.SetText(kanzleidaten.GetItemText(7001) + ", " + kanzleidaten.GetItemText(7003) + " " + kanzleidaten.GetItemText(7008)); //$NON-NLS-1$ //$NON-NLS-2$
		m_lizenznehmerLabel.SetText(kanzleidaten.GetItemText(7007));
	}
	
	@Override
	public void Exit()
	{
	}

	@Override
	public String GetFrameTitel()
	{
		return "Zenlatro Lizenzverwaltung"; //$NON-NLS-1$
	}

	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
		AktenkontoLesen();		
		KanzleidatenLesen();
		return true;
	}
	
}
