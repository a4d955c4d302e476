package de.zenlatro.jpa.iban.webservice;

import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.signal.SignalCore;

/** Converts one bank code and account number on a pool thread; the result (IBANConvertParam) goes to the slot on the Swing thread. */
public class IBANConvertHelper
{
	private final String m_blz, m_konto;
	private final SignalCore m_finished = new SignalCore();

	public IBANConvertHelper(String blz, String konto)
	{
		m_blz = blz;
		m_konto = konto;
	}

	public IBANConvertHelper ConnectFinished(Object receiver, String slot, Class<?>... typen)
	{
		m_finished.Connect(receiver, slot, typen);
		return this;
	}

	public void Start()
	{
		ZenlatroThreadPoolHelper.AddTask(() -> {
			IBANWebService service = new IBANWebService();
			service.Init();
			IBANWebService.IBANConvertParam param = service.Convert(m_blz, m_konto);
			ZenlatroRunnable.RunIn(ZenlatroRunnable.ThreadTarget.SwingThread, () -> m_finished.Emit(param));
		});
	}
}
