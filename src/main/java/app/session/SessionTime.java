/*
 * Mutable holder for one long, sessionRemainingTime, read and written through a getter and setter;
 * the no-argument constructor leaves it at zero.
 */
package app.session;

public class SessionTime {
 public long sessionRemainingTime;

    public long getSessionRemainingTime() {
        return sessionRemainingTime;
    }

    public void setSessionRemainingTime(long sessionRemainingTime) {
        this.sessionRemainingTime = sessionRemainingTime;
    }

    public SessionTime(){

    }

    public SessionTime(long sessionRemainingTime){
        this.sessionRemainingTime = sessionRemainingTime;
    }

}
