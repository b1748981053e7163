// Stand-in for Forge's ForgeConfigSpec: only what the welvevo mod calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> groupComments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> groupComments) {
        this.values = values;
        this.groupComments = groupComments;
    }

    /** Copies every entry from read into out in spec order with its comment (the default when missing or
     *  failing its check) and makes it that entry's value. Returns true when an entry was corrected. */
    public boolean correct(UnmodifiableConfig read, CommentedConfig out) {
        boolean changed = false;
        for (ConfigValue<?> v : values) {
            Object raw = read.get(v.path);
            if (!v.check.test(raw)) {
                raw = v.def.get();
                changed = true;
            }
            out.set(v.path, raw);
            if (v.comment != null) out.setComment(v.path, v.comment);
            v.value = v instanceof IntValue ? (Object) ((Number) raw).intValue() : raw;
        }
        groupComments.forEach(out::setComment);
        return changed;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> groupComments = new HashMap<>();
        private final List<String> current = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            current.add(name);
            if (comment != null) groupComments.put(List.copyOf(current), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            current.remove(current.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V v) {
            values.add(v);
            return v;
        }

        private List<String> path(List<String> rel) {
            List<String> p = new ArrayList<>(current);
            p.addAll(rel);
            return List.copyOf(p);
        }

        public BooleanValue define(String name, boolean def) {
            // A dotted name stays a single key here, while Forge splits it on dots into nested
            // groups.
            return add(new BooleanValue(path(List.of(name)), () -> def, o -> o instanceof Boolean, this));
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            comment = (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
            return add(new IntValue(path(List.of(name)), () -> def,
                    o -> (o instanceof Integer || o instanceof Long) && ((Number) o).longValue() >= min
                            && ((Number) o).longValue() <= max, this));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def,
                Predicate<Object> elementValidator) {
            // An empty list passes this check, unlike Forge's defineList, which rejects it and
            // falls back to the default (only defineListAllowEmpty accepts empty lists there).
            return defineListAllowEmpty(List.of(name), () -> def, elementValidator);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path,
                Supplier<List<? extends T>> def, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(path), def,
                    o -> o instanceof List<?> l && l.stream().allMatch(elementValidator), this));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), Map.copyOf(groupComments));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final Supplier<T> def;
        private final Predicate<Object> check;
        private final String comment;
        private Object value;

        ConfigValue(List<String> path, Supplier<T> def, Predicate<Object> check, Builder b) {
            this.path = path;
            this.def = def;
            this.check = check;
            this.comment = b.comment;
            b.comment = null;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            return (T) value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Supplier<Boolean> def, Predicate<Object> check, Builder b) {
            super(path, def, check, b);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Supplier<Integer> def, Predicate<Object> check, Builder b) {
            super(path, def, check, b);
        }
    }
}
