/*
 * Stand-in for the head unit's boot (the vendor system server): the Application that Robolectric
 * starts before every test and the example (robolectric.properties names it). It registers a
 * VendorService stand-in under every vendor service name the SDK looks up, the project's own
 * JallaTecDownloadService under "download" with Android's Downloads provider beside it, the
 * window manager's stand-in under "window" over Robolectric's own, and wires the bound services
 * (radio, USB host, location info, iPod) to the exact Intents the SDK binds with. Stand-ins live
 * for the whole run, so a manager cached by an earlier test still reaches them; each boot clears
 * their state.
 */
package jallatec.host;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IInterface;
import android.os.ServiceManager;
import android.os.storage.IMountService;
import android.provider.Downloads;

import com.android.internal.telephony.ITelephony;

import java.util.LinkedHashMap;
import java.util.Map;

import jallatec.airconditioner.IAirConditionerService;
import jallatec.app.ICarSignalManager;
import jallatec.app.IDVRService;
import jallatec.canbus.ICANBusService;
import jallatec.carplay.ICarPlayManager;
import jallatec.diagnosis.IDiagnosisService;
import jallatec.download.JallaTecDownloadService;
import jallatec.iap2.IIAP2Manager;
import jallatec.location.ILocationInfo;
import jallatec.location.LocationInfo;
import jallatec.media.IECarXAudioService;
import jallatec.media.IIPodService;
import jallatec.media.policy.IECarXAudioPolicy;
import jallatec.radio.FmRadio;
import jallatec.radio.IFmRadio;
import jallatec.tbox.ITBoxService;
import jallatec.usbhost.IUsbHostInfo;
import jallatec.usbhost.UsbHostInfo;
import jallatec.voiceservice.IVoiceService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class HeadUnitApplication extends Application {
    private static final Map<String, VendorService> sServices = new LinkedHashMap<>();

    static {
        add("jallatec_car_signal", ICarSignalManager.class);
        add("jallatec_dvr_service", IDVRService.class);
        add("jallatec_diagnosis_service", IDiagnosisService.class);
        add("jallatec_tbox_service", ITBoxService.class);
        add("jallatec_air_conditioner_service", IAirConditionerService.class);
        add("jallatec_canbus_service", ICANBusService.class);
        add("jallatec_audio", IECarXAudioService.class);
        add("jallatec_audio_policy", IECarXAudioPolicy.class);
        add("jallatec_iap2_service", IIAP2Manager.class);
        add("jallatec_carplay_service", ICarPlayManager.class);
        add("jallatec_voice_service", IVoiceService.class);
        add("mount", IMountService.class);
        add("phone", ITelephony.class);
        add(FmRadio.ACTION_FMRADIO, IFmRadio.class);
        add(UsbHostInfo.ACTION_USBHOSTINFO_SERVICE, IUsbHostInfo.class);
        add(LocationInfo.ACTION_LOCATION, ILocationInfo.class);
        add(IIPodService.class.getName(), IIPodService.class);
    }

    private static void add(String name, Class<? extends IInterface> aidlInterface) {
        sServices.put(name, new VendorService(aidlInterface));
    }

    /** The stand-in registered under a service name, or bound through an Intent action. */
    public static VendorService service(String name) {
        return sServices.get(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for (Map.Entry<String, VendorService> entry : sServices.entrySet()) {
            entry.getValue().reset();
            if (!entry.getKey().contains(".")) {
                ServiceManager.addService(entry.getKey(), entry.getValue().asBinder());
            }
        }
        ServiceManager.addService("window", WindowManagerStandIn.over(ServiceManager.getService("window")));
        ServiceManager.addService("download", new JallaTecDownloadService(this));
        Robolectric.setupContentProvider(DownloadsProviderStandIn.class, Downloads.Impl.AUTHORITY);
        bind(new Intent(FmRadio.ACTION_FMRADIO).addCategory(FmRadio.CATEGORY_FMRADIO), FmRadio.ACTION_FMRADIO);
        bind(new Intent(UsbHostInfo.ACTION_USBHOSTINFO_SERVICE).addCategory(UsbHostInfo.CATEGORY_USBHOSTINFO),
                UsbHostInfo.ACTION_USBHOSTINFO_SERVICE);
        bind(new Intent(LocationInfo.ACTION_LOCATION).addCategory(LocationInfo.CATEGORY_LOCATION),
                LocationInfo.ACTION_LOCATION);
        bind(new Intent(IIPodService.class.getName()), IIPodService.class.getName());
    }

    private void bind(Intent intent, String name) {
        Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(getPackageName(), name), service(name).asBinder());
    }
}
