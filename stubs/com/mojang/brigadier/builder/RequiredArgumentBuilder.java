// Stand-in for brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.CommandNode;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private SuggestionProvider<S> suggestionsProvider;

    private RequiredArgumentBuilder(String name) { super(name); }

    /**
     * The type is ignored, unlike brigadier: any word is kept as raw text.
     */
    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name);
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        suggestionsProvider = provider;
        return this;
    }

    @Override
    public CommandNode<S> build() { return new CommandNode<>(name, true, suggestionsProvider, command, arguments); }
}
