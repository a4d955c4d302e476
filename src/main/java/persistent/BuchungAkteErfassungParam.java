package persistent;

import java.util.ArrayList;
import java.util.List;

/** A booking entered on an Akte: the accounts the user may choose, the allowed amount range and an optional invoice. */
public class BuchungAkteErfassungParam extends BuchungErfassungParam
{
	private static final long serialVersionUID = 1L;

	private String m_info_text = "";
	private boolean m_korrektur = false;

	public void SetKontoList(List<Integer> konten) { m_edit_konten = new ArrayList<>(konten); }

	/** The first account the user may choose, 0 if there is none. */
	public int GeFirstEditKonto() { return m_edit_konten.isEmpty() ? 0 : m_edit_konten.get(0); }

	public void SetRange(long min, long max) { m_edit_min = min; m_edit_max = max; }
	public void SetSollHabenBetragEdit(boolean soll, boolean haben) { m_soll_betrag_edit = soll; m_haben_betrag_edit = haben; }
	public void SetInfoText(String text) { m_info_text = text == null ? "" : text; }
	public void SetKorrekturBuchung(boolean b) { m_korrektur = b; }
	public boolean IsRechnung() { return de.zenlatro.core.network.helper.ZenlatroUID.IsValid(m_rechnung_uid); }
	public IObjectInfo GetRechnungInfo() { return IsRechnung() ? de.zenlatro.jpa.network.Network.FromUID(m_rechnung_uid) : null; }

	/** 7826: the kind of the line (the open item it books, e.g. "Fremdgeld"); the other texts as for every booking. */
	@Override
	public String GetItemText(int flag, int kontext) { return flag == 7826 ? m_info_text : super.GetItemText(flag, kontext); }
}
