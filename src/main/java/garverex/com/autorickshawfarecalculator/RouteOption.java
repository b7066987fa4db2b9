package garverex.com.autorickshawfarecalculator;

//One route of a directions response: its distance in metres and its duration in seconds.
public class RouteOption {

    private double distance;
    private double duration;

    /**
     * Values are kept exactly as given, with no unit conversion.
     */
    public RouteOption(double distance, double duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }
}
