/*
 * Abstract diagnosis observer stub that leaves every callback to subclasses.
 */
package jallatec.diagnosis;

public abstract class DiagnosisObserver extends IDiagnosisObserver.Stub {

}
