package jallatec.diagnosis;

import jallatec.diagnosis.DiagnosisStatus;
import jallatec.diagnosis.IDiagnosisObserver;

interface IDiagnosisService {
    DiagnosisStatus getDiagnosisStatus();
    boolean registerDiagnosisObserver(IDiagnosisObserver o);
    boolean unregisterDiagnosisObserver(IDiagnosisObserver o);
    int GetLCDTemperatuer();
    int GetMainBoardTemperature();
    boolean resetUSB(int usb);
}
