package de.zenlatro.gui.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.helper.DataInfo;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import persistent.DezernatParam;
import persistent.IObjectInfo;

class ZeiterfassungHelperTest {

	/** An object that answers GetDatenLong from the map, its Dezernat (9661) and its UID. */
	static IObjectInfo Objekt(ZenlatroUID uid, Map<Integer, Long> daten, List<DezernatParam> dezernat) {
		return (IObjectInfo) Proxy.newProxyInstance(IObjectInfo.class.getClassLoader(), new Class<?>[] { IObjectInfo.class }, (proxy, method, args) -> switch (method.getName()) {
		case "GetDatenLong" -> daten.getOrDefault(args[0], 0L);
		case "GetDataInfo" -> new DataInfo(dezernat);
		case "GetZenlatroUID" -> uid;
		case "equals" -> proxy == args[0];
		case "hashCode" -> System.identityHashCode(proxy);
		default -> null;
		});
	}

	@Test
	void StundensatzVorschlagFolgtDerRangfolge() {
		ZenlatroUID bearbeiter_uid = new ZenlatroUID(7, 1);
		IObjectInfo bearbeiter = Objekt(bearbeiter_uid, Map.of(16202, 15000L), List.of());
		DezernatParam dezernat = new DezernatParam(bearbeiter_uid);
		dezernat.set_stundensatz(20000);
		IObjectInfo akte = Objekt(new ZenlatroUID(8, 1), Map.of(9647, 18000L), List.of(dezernat));
		IObjectInfo akte_ohne_dezernat = Objekt(new ZenlatroUID(9, 1), Map.of(9647, 18000L), List.of());
		IObjectInfo vorlage = Objekt(new ZenlatroUID(10, 1), Map.of(12700, 25000L), List.of());

		assertEquals(25000, ZeiterfassungHelper.GetRecommendStundensatz(akte, bearbeiter, vorlage));
		assertEquals(20000, ZeiterfassungHelper.GetRecommendStundensatz(akte, bearbeiter, null));
		assertEquals(18000, ZeiterfassungHelper.GetRecommendStundensatz(akte_ohne_dezernat, bearbeiter, null));
		assertEquals(15000, ZeiterfassungHelper.GetRecommendStundensatz(null, bearbeiter, null));
		assertEquals(0, ZeiterfassungHelper.GetRecommendStundensatz(null, null, null));
		var vorschlag = ZeiterfassungHelper.GetRecommendStundensatzParam(akte, bearbeiter, null);
		assertEquals(20000, vorschlag.bearbeiter_akte);
		assertEquals(15000, vorschlag.bearbeiter_generell);
	}

	@Test
	void OhneFensterDarfAllesGeschlossenWerden() {
		ZeiterfassungHelper helper = ZeiterfassungHelper.GetZeiterfassungHelper();
		assertEquals(false, helper.IsZeitOpen());
		assertEquals(true, helper.CanRemoveAllAkten());
		assertEquals(true, helper.CanRemoveAkte(null));
		assertEquals(false, helper.IsZeitAuto());
		helper.AutoZeiterfassungAus();
		helper.AutoZeiterfassungToTop();
	}
}
