package update;

/**
 * State of the update flow last started; status 0 is the flow whose decline is remembered.
 */
public class UpdateInfo {
    public int status;
}
