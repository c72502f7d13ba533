package jallatec.diagnosis;

import jallatec.diagnosis.DiagnosisStatus;
import jallatec.diagnosis.IDiagnosisObserver;

interface IDiagnosisService {
    DiagnosisStatus getDiagnosisStatus();
    boolean registerDiagnosisObserver(IDiagnosisObserver observer);
    boolean unregisterDiagnosisObserver(IDiagnosisObserver observer);
    int GetLCDTemperatuer();
    int GetMainBoardTemperature();
    boolean resetUSB(int usb);
}
