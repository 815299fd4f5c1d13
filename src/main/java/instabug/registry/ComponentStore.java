/*
 * Process-wide store of a set that is read both as ComponentInfo entries and as event listeners.
 * The set is created lazily as a singleton with kind 0. dispatchMessage takes the tag of the first
 * field of an incoming envelope and routes to one notify method. Each notify method pulls typed
 * values from the notification by position and calls the matching callback on every element of the
 * set. Readers must use the main thread for getComponents, while RegisteredComponents locks on the
 * set itself.
 */
package instabug.registry;

import android.os.Looper;

import notification.NotificationParams;

import events.EventListener;

import params.ParameterId;
import params.ParameterIndex;

import messages.MessageWrapper;

import encoding.JsonEncoder;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ComponentStore {
  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built store.
   */
  public static volatile ComponentStore instance;

  // The kind selects which set implementation backs the store
  public ComponentStore(int kind) {
    // Kinds 1 and 3 give a concurrent set, kind 4 keeps insertion order, and kind 2 and any other
    // value, including the 0 used by getInstance, give a plain HashSet.
    switch (kind) {
    case 1:
      components = Collections.newSetFromMap(new ConcurrentHashMap<>());
      break;
    case 2:
      components = new HashSet<>();
      break;
    case 3:
      components = Collections.newSetFromMap(new ConcurrentHashMap<>());
      break;
    case 4:
      components = new LinkedHashSet<>();
      break;
    default:
      components = new HashSet<>();
      break;
    }
  }

  public boolean dispatchMessage(NotificationParams notificationParams) {
    // The payload must be an Envelope or the cast throws ClassCastException; a null payload is
    // rejected on the next line.
    JsonEncoder.Envelope msg = (JsonEncoder.Envelope) (MessageWrapper) notificationParams.payload;
    Objects.requireNonNull(msg);
    int messageType;

    // Any runtime failure reading the tag, such as an empty field list or a null body, maps to 0,
    // which hits the default branch and returns false.
    try {
      messageType = msg.body.fields.get(0).getTag();
    } catch (RuntimeException ignored) {
      messageType = 0;
    }

    // Returns true whenever a handler ran, even if the set is empty; for example, tag 8 goes to
    // notifyListenersWithPackets and reports true.
    switch (messageType) {
    case 2:
      notifyListenersWithStringEvent(notificationParams);
      return true;
    case 3:
      notifyListenersWithStrings(notificationParams);
      return true;
    case 8:
      notifyListenersWithPackets(notificationParams);
      return true;
    case 6:
      notifyListenersWithTwoStrings(notificationParams);
      return true;
    case 50:
      notifyListenersWithFourValues(notificationParams);
      return true;
    case 33:
      notifyListenersWithPair(notificationParams);
      return true;
    case 36:
      notifyListenersWithHeaderIds(notificationParams);
      return true;
    default:
      return false;
    }
  }

  // The stored set holds the listeners when used for dispatching
  public void notifyListenersWithStrings(NotificationParams notificationParams) {
    // Every element of the set must be an EventListener, or the loop throws ClassCastException
    // partway through notifying.
    for (EventListener listener : (Set<EventListener>) (Set) components) {
      listener.onStrings(notificationParams.getText(1), notificationParams.getRecord(2));
    }
  }

  public void notifyListenersWithPackets(NotificationParams notificationParams) {
    for (EventListener listener : (Set<EventListener>) (Set) components) {
      // The subtype at position 1 picks the callback: 32, 48 and 34 each go to a different method
      // with the same arguments, and any other value notifies no one.
      switch (notificationParams.getIntAt(1)) {
      case 32:
        listener.onInvocation(new ParameterId(notificationParams.getIntAt(2)),
                                  notificationParams.getText(3),
                                  notificationParams.getRecord(4));
        break;
      case 48:
        listener.onPropertyChange(new ParameterId(notificationParams.getIntAt(2)),
                                   notificationParams.getText(3),
                                   notificationParams.getRecord(4));
        break;
      case 34:
        listener.onSignal(new ParameterId(notificationParams.getIntAt(2)),
                                   notificationParams.getText(3),
                                   notificationParams.getRecord(4));
        break;
      default:
        break;
      }
    }
  }

  public void notifyListenersWithHeaderIds(NotificationParams notificationParams) {
    for (EventListener listener : (Set<EventListener>) (Set) components) {
      // Reads positions 1, 2 and 5 only; positions 3 and 4 are not passed on.
      listener.onHeaderIds(new ParameterIndex(notificationParams.getIntAt(1)),
                                       notificationParams.getIntAt(2),
                                       notificationParams.getText(5));
    }
  }

  public void notifyListenersWithTwoStrings(NotificationParams notificationParams) {
    for (EventListener listener : (Set<EventListener>) (Set) components) {
      listener.onTwoStrings(notificationParams.getText(1), notificationParams.getRecord(2));
    }
  }

  public void notifyListenersWithFourValues(NotificationParams notificationParams) {
    for (EventListener listener : (Set<EventListener>) (Set) components) {
      listener.onFourValues(new ParameterId(notificationParams.getIntAt(1)),
                                         notificationParams.getText(2),
                                         notificationParams.getText(3),
                                         notificationParams.getText(4));
    }
  }

  public void notifyListenersWithPair(NotificationParams notificationParams) {
    for (EventListener listener : (Set<EventListener>) (Set) components) {
      listener.onPair(new ParameterId(notificationParams.getIntAt(1)),
                                               new ParameterIndex(notificationParams.getIntAt(2)));
    }
  }

  public void notifyListenersWithStringEvent(NotificationParams notificationParams) {
    for (EventListener listener : (Set<EventListener>) (Set) components) {
      listener.onStringEvent(notificationParams.getIntAt(1),
                                notificationParams.getText(2));
    }
  }

  public Set<ComponentInfo> getComponents() {
    // Callable only on the main thread; otherwise it throws before touching the set.
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      throw new RuntimeException("Can't remove an activity when not on the UI thread");
    }
    // An unmodifiable view, so callers cannot change the set but still see later changes to it.
    return Collections.unmodifiableSet(components);
  }

  /**
   * Assigned once in the constructor; RegisteredComponents synchronizes on this object when
   * reading it.
   */
  public Set<ComponentInfo> components;

  public static ComponentStore getInstance() {
    // The unlocked check skips the lock once the store exists; the second check inside stops two
    // threads that both saw null from creating two stores.
    if (instance == null) {
      synchronized (ComponentStore.class) {
        if (instance == null) {
          instance = new ComponentStore(0);
        }
      }
    }

    return instance;
  }

}
