// Stand-in for Minecraft's CommandSource.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    /** suggestMatching */
    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        for (String candidate : candidates) {
            // Prefix only; Minecraft also matches after underscores.
            if (candidate.toLowerCase().startsWith(builder.getRemaining().toLowerCase())) builder.suggest(candidate);
        }
        return builder.buildFuture();
    }
}
