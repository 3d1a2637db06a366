package scte35;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a splice schedule command.
 */
public final class SpliceScheduleCommand extends SpliceCommand {

  public final List<Event> events;

  /**
   * Events and their component lists are exposed read-only. Cancelled events carry an empty
   * component list.
   */
  public SpliceScheduleCommand(ArrayList<Event> events) {
    this.events = DesugarCollections.unmodifiableList(events);
  }

  /**
   * Holds splice event data.
   */
  public static final class Event {

    public final List<Component> components;

    public Event(ArrayList<Component> components) {
      this.components = DesugarCollections.unmodifiableList(components);
    }

  }

  /**
   * Holds the data of one component of a scheduled splice event.
   */
  public static final class Component {

    public Component() {
    }
  }
}
