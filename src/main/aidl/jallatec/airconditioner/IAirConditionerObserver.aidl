package jallatec.airconditioner;

interface IAirConditionerObserver {
}
