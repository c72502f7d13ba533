package jallatec.airconditioner;

import jallatec.airconditioner.AirConditionerStatus;
import jallatec.airconditioner.IAirConditionerObserver;

interface IAirConditionerService {
    AirConditionerStatus getAirConditionerStatus();
    boolean attachAirConditionerObserver(IAirConditionerObserver observer);
    boolean detachAirConditionerObserver(IAirConditionerObserver observer);
    int getAirConditionerStatusEx(int id);
    int setAirConditionerStatus(int id, int value);
    int toggleAirConditionerStatus(int id);
}
