/*
 * Shows a dialog for archiving an Akte in which the user picks which kinds of content to delete,
 * and then sends one delete message per picked kind to the Akte object. InhaltLoeschen is the
 * entry point. It validates the object and skips the dialog when the object reports no content.
 * Otherwise it builds the dialog, runs it and acts on the result. The constructor reads one count
 * per content kind from the same object to label each checkbox or disable it. LoescheAuswahl later
 * turns the checked boxes into messages. FreeAll runs once the dialog has returned, whether or not
 * the user confirmed.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dimension;

import persistent.IObjectInfo;
import persistent.QPtAkte;

public class AkteAblegenDialog extends Ui_AkteAblegenDialog
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Label and tooltip texts are returned from static methods. The constructor combines each
	 * TEXT_ value with a count suffix, and uses each TOOLTIP_KEINE_ value only on a checkbox whose
	 * count is zero.
	 */
	static final String	AKTEN_LOESCHEN()        { return "Es werden die zu löschenden Inhalte der Akte bestimmt";     }
	static final String TOOLTIP_KEINE_FRISTEN() { return "<p>Für diese Akte sind keine Fristen notiert</p>";        }
	static final String	TOOLTIP_KEINE_TERMINE()     { return "<p>Für diese Akte sind keine Termine notiert</p>";         }
	static final String	TOOLTIP_KEINE_WV()          { return "<p>Für diese Akte sind keine Wiedervorlagen eingetragen</p>";                       }
	static final String	TOOLTIP_KEINE_VERFUEGUNG()  { return "<p>Für diese Akte sind keine Verfügungen notiert</p>";    }
	static final String	TOOLTIP_KEINE_VERMERKE()    { return "<p>Für diese Akte sind keine Vermerke eingetragen</p>";                                }
	static final String	TOOLTIP_KEINE_VERFAHREN()   { return "<p>Für diese Akte sind keine Verfahren angelegt</p>";          }
	static final String	TOOLTIP_KEINE_FOKO()        { return "<p>Für diese Akte wurden keine Forderungskonten angelegt</p>";  }
	static final String	TOOLTIP_KEINE_DOC()         { return "<p>Zu dieser Akte wurden keine Dokumente angelegt</p>";        }
	static final String	TOOLTIP_KEINE_BERECHNUNG()  { return "<p>Zu dieser Akte wurden keine Berechnungen oder KfA's erstellt</p>";}
	static final String TEXT_FRISTEN()              { return "Fristen";  }
	static final String TEXT_TERMINE()              { return "Termine";  }
	static final String TEXT_WV()                   { return "Wiedervorlagen";  }
	static final String TEXT_VERFUEGUNG()           { return "Verfügungen";  }
	static final String TEXT_VERMERK()              { return "Vermerke";  }
	static final String TEXT_VERFAHREN()            { return "Verfahren"; }
	static final String TEXT_FOKO()                 { return "Forderungskonten"; }
	static final String TEXT_DOC()                  { return "Dokumente"; }
	static final String TEXT_BERECHNUNG()           { return "Berechnungen und KfA's"; }
	
// Felder

	String m_titel_text = "Akte ablegen.";

	/**
	 * Each control wraps a widget field inherited from Ui_AkteAblegenDialog. Because they are
	 * created during field initialisation, the superclass constructor must already have created
	 * those widgets.
	 */
	CheckBoxControl m_checkFristen       = new CheckBoxControl(fm_CheckFristen);
	CheckBoxControl m_checkVerfahren     = new CheckBoxControl(fm_CheckVerfahren);
	CheckBoxControl m_checkTermine       = new CheckBoxControl(fm_CheckTermine);
	CheckBoxControl m_checkFoko          = new CheckBoxControl(fm_CheckFoko);
	CheckBoxControl m_checkWV            = new CheckBoxControl(fm_CheckWV);
	CheckBoxControl m_checkDokumente     = new CheckBoxControl(fm_CheckDokumente);
	CheckBoxControl m_checkVerfuegungen  = new CheckBoxControl(fm_CheckVerfuegungen);
	CheckBoxControl m_checkManko         = new CheckBoxControl(fm_CheckManko);
	CheckBoxControl m_checkVermerke      = new CheckBoxControl(fm_CheckVermerke);

	/**
	 * The OK and Cancel buttons are wired in the constructor. The help button is handed to m_hilfe
	 * at the end of the constructor.
	 */
	ButtonControl m_buttonOk     = new ButtonControl(fm_ButtonOk);
	ButtonControl m_buttonCancel = new ButtonControl(fm_ButtonCancel);
	ButtonControl m_hilfeButton  = new ButtonControl(fm_HilfeButton);
	SwingHilfe    m_hilfe        = new SwingHilfe();
	
/**
 * Statische Hilfsroutine zum Löschen der Akteninhalte
 * @param akteInfo
 * @return
 * @throws Exception
 */
@Deprecated
public static boolean AktenInhaltLoeschen(IObjectInfo akteInfo) throws Exception
{
	// Kept only as a deprecated alias and delegates unchanged, so both names give the same result
	// and throw the same exceptions.
	return InhaltLoeschen(akteInfo);
}

/**
 * Statische Hilfsroutine zum Löschen der Akteninhalte
 * 
 * @param akteInfo
 * @return
 * @throws Exception
 */
public static boolean InhaltLoeschen(IObjectInfo akteInfo) throws Exception
{
	// Returns false for a missing object or one that is not a QPtAkte, after logging at debug
	// level. No dialog is shown in that case.
	if(akteInfo == null || !akteInfo.IsClass(QPtAkte.class))
	{
		LogHelper.LogDebug("Fehler - akteInfo gleich null oder nicht vom Typ QPtAkte");
		return false; // Fehler
	}

	// Ohne Akteninhalte wird der Dialog nicht geöffnet
	DataInfo inhaltInfo;

	// A value of 0 returns true at once without any dialog, so callers see "nothing to delete" the
	// same way as a confirmed deletion.
	inhaltInfo = akteInfo.GetDataInfo(9657);
	if (inhaltInfo.GetLong() == 0)
		return true;

	// Für diese Akte existieren Inhalte
	boolean antwort = false;

	// The constructor reads the per-kind counts from the same akteInfo, so the labels match the
	// object that LoescheAuswahl later messages.
	AkteAblegenDialog ablegenDialog = new AkteAblegenDialog(akteInfo);
	
	// Only the ok return code triggers deletion. Cancel or any other code leaves antwort false,
	// and nothing is sent to the object.
	if (ablegenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
	{
		// Inhalte löschen
		ablegenDialog.LoescheAuswahl(akteInfo);
		
		antwort = true;
	}
	
	// AkteAblegenDialog freigeben
	ablegenDialog.FreeAll();
		
	// Returns true when there was no content or the user confirmed, and false when the user did
	// not confirm.
	return antwort;  // Normalfall
}

/**
 * Protected, so other code normally reaches the dialog through InhaltLoeschen. akteInfo must be
 * non-null here because GetDataInfo is called on it without a check.
 */
protected AkteAblegenDialog(IObjectInfo akteInfo)
{
	super();
	
	// The window title is set directly here, while the heading text shown inside the dialog comes
	// from GetTitel.
	SetFrameTitel("Akte ablegen");

	// Berechnungen werden nicht zur Auswahl angeboten
	m_checkManko.SetVisible(false);
	
	// Verbinde Dialogknöpfe
	m_buttonOk.ConnectClicked(this, "Accept()");
	// Both handlers are given by name as strings, so they are not checked at compile time.
	m_buttonCancel.ConnectClicked(this, "Reject()");
	
	// Pressing Enter in the dialog activates OK, which confirms the current selection.
	getRootPane().setDefaultButton(fm_ButtonOk);

	// Anzahl der Fristen
	DataInfo anzahlInfo;
	// Every content kind follows the same pattern. A zero count disables and unchecks the box,
	// adds " (-)" and sets a "none" tooltip. Otherwise the count is appended, for example a count
	// of 3 gives "Fristen (3)". Unchecking matters because LoescheAuswahl sends a message for
	// every checked box, whether enabled or not.
	anzahlInfo = akteInfo.GetDataInfo(9658);
	if (anzahlInfo.GetLong() == 0)
	{
		m_checkFristen.SetEnabled(false);
		m_checkFristen.SetText(TEXT_FRISTEN() + " (-)");
		m_checkFristen.SetChecked(false);
		m_checkFristen.SetToolTip(TOOLTIP_KEINE_FRISTEN());
	}
	else
	{
		m_checkFristen.SetText(TEXT_FRISTEN() + " (" + anzahlInfo.GetLong() + ")");
	}
	
	// Anzahl der Termine
	anzahlInfo = akteInfo.GetDataInfo(9649);
	if (anzahlInfo.GetLong() == 0)
	{
		m_checkTermine.SetEnabled(false);
		m_checkTermine.SetText(TEXT_TERMINE() + " (-)");
		m_checkTermine.SetChecked(false);
		m_checkTermine.SetToolTip(TOOLTIP_KEINE_TERMINE());
	}
	else
	{
		m_checkTermine.SetText(TEXT_TERMINE() + " (" + anzahlInfo.GetLong() + ")");
	}

	// Anzahl der Wiedervorlagen
	anzahlInfo = akteInfo.GetDataInfo(9650);
	if (anzahlInfo.GetLong() == 0)
	{
		m_checkWV.SetEnabled(false);
		m_checkWV.SetText(TEXT_WV() + " (-)");
		m_checkWV.SetChecked(false);
		m_checkWV.SetToolTip(TOOLTIP_KEINE_WV());
	}
	else
	{
		m_checkWV.SetText(TEXT_WV() + "(" + anzahlInfo.GetLong() + ")");
	}

	// Anzahl der Verfügungen
	anzahlInfo = akteInfo.GetDataInfo(9651);
	if (anzahlInfo.GetLong() == 0)
	{
		m_checkVerfuegungen.SetEnabled(false);
		m_checkVerfuegungen.SetText(TEXT_VERFUEGUNG() + " (-)");
		m_checkVerfuegungen.SetChecked(false);
		m_checkVerfuegungen.SetToolTip(TOOLTIP_KEINE_VERFUEGUNG());
	}
	else
	{
		m_checkVerfuegungen.SetText(TEXT_VERFUEGUNG() + "(" + anzahlInfo.GetLong() + ")");
	}

	// Anzahl der Vermerke
	anzahlInfo = akteInfo.GetDataInfo(9652);
	if (anzahlInfo.GetLong() == 0)
	{
		m_checkVermerke.SetEnabled(false);
		m_checkVermerke.SetText(TEXT_VERMERK() + " (-)");
		m_checkVermerke.SetChecked(false);
		m_checkVermerke.SetToolTip(TOOLTIP_KEINE_VERMERKE());
	}
	else
	{
		m_checkVermerke.SetText(TEXT_VERMERK() + "(" + anzahlInfo.GetLong() + ")");
	}
	
	// Anzahl der Dokumente
	anzahlInfo = akteInfo.GetDataInfo(9654);
	if (anzahlInfo.GetLong() == 0)
	{
		m_checkDokumente.SetEnabled(false);
		m_checkDokumente.SetText(TEXT_DOC() + " (-)");
		m_checkDokumente.SetChecked(false);
		m_checkDokumente.SetToolTip(TOOLTIP_KEINE_DOC());
	}
	else
	{
		m_checkDokumente.SetText(TEXT_DOC() + "(" + anzahlInfo.GetLong() + ")");
	}

	// Anzahl der Verfahren
	anzahlInfo = akteInfo.GetDataInfo(9653);
	if (anzahlInfo.GetLong() == 0)
	{
		m_checkVerfahren.SetEnabled(false);
		m_checkVerfahren.SetText(TEXT_VERFAHREN() + " (-)");
		m_checkVerfahren.SetChecked(false);
		m_checkVerfahren.SetToolTip(TOOLTIP_KEINE_VERFAHREN());
	}
	else
	{
		m_checkVerfahren.SetText(TEXT_VERFAHREN() + " (" + anzahlInfo.GetLong() + ")");
	}
	
	// Anzahl der Forderungskonten
	anzahlInfo = akteInfo.GetDataInfo(9655);
	if (anzahlInfo.GetLong() == 0)
	{
		m_checkFoko.SetEnabled(false);
		m_checkFoko.SetText(TEXT_FOKO() + " (-)");
		m_checkFoko.SetChecked(false);
		m_checkFoko.SetToolTip(TOOLTIP_KEINE_FOKO());
	}
	else
	{
		m_checkFoko.SetText(TEXT_FOKO() + " (" + anzahlInfo.GetLong() + ")");
	}

	// Anzahl der Berechnungen
	anzahlInfo = akteInfo.GetDataInfo(9656);
	// The Berechnungen box is still labelled and, for a zero count, unchecked, even though it was
	// hidden above. LoescheAuswahl still reads its checked state.
	if (anzahlInfo.GetLong() == 0)
	{
		m_checkManko.SetEnabled(false);
		m_checkManko.SetText(TEXT_BERECHNUNG() + " (-)");
		m_checkManko.SetChecked(false);
		m_checkManko.SetToolTip(TOOLTIP_KEINE_BERECHNUNG());
	}
	else
	{
		m_checkManko.SetText(TEXT_BERECHNUNG() + "(" + anzahlInfo.GetLong() + ")");
	}


	// Breite, mit Platz, anpassen
	setPreferredSize(new Dimension(getPreferredSize().width + 50, getPreferredSize().height));

	// Hilfeknopf verbinden
	m_hilfe.SetHilfeParam("Hilfe zum Akte Ablegen", "Hilfestellung zum Ablegen einer Akte und dem Löschen der Inhalte", "Akte.ablegen", m_hilfeButton);
}

/**
 * Löscht die ausgewählten Akteninhalte
 * @throws Exception 
 */
protected boolean LoescheAuswahl(IObjectInfo akteInfo) throws Exception
{
	// The same guard as in InhaltLoeschen. It returns false without sending any message.
	if (akteInfo == null || !akteInfo.IsClass(QPtAkte.class))
		return false;
	
	// Each checked box sends exactly one message, in this fixed order. The messages do not depend
	// on each other, so any subset can be sent. With nothing checked the method still returns
	// true.
	if (m_checkFristen.IsChecked())
		akteInfo.SetMessage(10504);
	
	if (m_checkTermine.IsChecked())
		akteInfo.SetMessage(10505);

	if (m_checkWV.IsChecked())
		akteInfo.SetMessage(10506);

	if (m_checkVerfuegungen.IsChecked())
		akteInfo.SetMessage(10507);
	
	if (m_checkVermerke.IsChecked())
		akteInfo.SetMessage(10508);
	
	if (m_checkDokumente.IsChecked())
		akteInfo.SetMessage(10509);

	if (m_checkVerfahren.IsChecked())
		akteInfo.SetMessage(4912);
	
	if (m_checkFoko.IsChecked())
		akteInfo.SetMessage(4913);
	
	// The hidden Berechnungen box can still send a message if it is checked, because it was only
	// made invisible, not excluded here.
	if (m_checkManko.IsChecked())
		akteInfo.SetMessage(4914);
	
	// Returns true whenever the guard passes, whatever the messages did. Failures can only surface
	// as exceptions from SetMessage.
	return true;
}


/**
 * Supplies the heading shown inside the dialog, which is separate from the frame title set in the
 * constructor.
 */
@Override
public String GetTitel() 
{
	return "Bitte wählen Sie die sofort zu löschenden Inhalte";
}

}
