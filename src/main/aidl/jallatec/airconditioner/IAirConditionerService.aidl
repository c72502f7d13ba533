package jallatec.airconditioner;

import jallatec.airconditioner.AirConditionerStatus;
import jallatec.airconditioner.IAirConditionerObserver;

interface IAirConditionerService {
    AirConditionerStatus getAirConditionerStatus();
    boolean attachAirConditionerObserver(IAirConditionerObserver o);
    boolean detachAirConditionerObserver(IAirConditionerObserver o);
    int getAirConditionerStatusEx(int id);
    int setAirConditionerStatus(int id, int value);
    int toggleAirConditionerStatus(int id);
}
