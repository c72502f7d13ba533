package jallatec.diagnosis;

interface IDiagnosisObserver {
}
